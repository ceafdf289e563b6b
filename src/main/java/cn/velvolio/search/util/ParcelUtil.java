package cn.velvolio.search.util;

import android.os.Parcel;

/** Reads and writes strings that may be null through a {@link Parcel}, using a leading int flag. */
public class ParcelUtil {
	
	/**
	 * Must mirror writeNullableString: flag 1 is followed by the string, any other flag reads as
	 * null.
	 */
	public static String readNullableString(Parcel target) {
		return target.readInt() == 1 ? target.readString() : null;
	}

	/**
	 * Writing the flag first lets null be told apart from an empty string on read.
	 */
	public static void writeNullableString(Parcel target, String value) {
		if (value != null) {
			target.writeInt(1);
			target.writeString(value);
		} else {
			target.writeInt(0);
		}
	}

}
