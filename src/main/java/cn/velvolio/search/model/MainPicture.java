package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only what MainPictureCreator calls; nothing else in the app uses it, so it carries no state.
 */
public class MainPicture implements Parcelable {

	public static final Parcelable.Creator<MainPicture> CREATOR = new MainPictureCreator();

	MainPicture(Parcel source) {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes nothing, matching the constructor that reads nothing; a field added later must go in
	 * both.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

}
