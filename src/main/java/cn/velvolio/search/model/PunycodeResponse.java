package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only what PunycodeResponseCreator and PunycodeResultCreator call; nothing else in the app uses
 * them, so they carry no state.
 */
public class PunycodeResponse implements Parcelable {

	public static final Parcelable.Creator<PunycodeResponse> CREATOR = new PunycodeResponseCreator();

	PunycodeResponse(Parcel source) {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes nothing, matching the constructor that reads nothing.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	public static class PunycodeResult implements Parcelable {

		public static final Parcelable.Creator<PunycodeResult> CREATOR = new PunycodeResultCreator();

		PunycodeResult(Parcel source) {

		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * The nested result also writes and reads nothing; added fields must go in both places.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {

		}

	}
}
