package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import cn.velvolio.search.util.ParcelUtil;

/**
 * Answer to getNewestPlat: the newest app build and where to download it. Only the result is
 * parcelled.
 */
public class UpdateResponse extends BaseResponse implements Parcelable {

	private UpdateResult result;

	public static final Parcelable.Creator<UpdateResponse> CREATOR = new UpdateResponseCreator();

	public UpdateResponse() {

	}

	/**
	 * Reads the presence int first, then the result only when that int is 1.
	 */
	UpdateResponse(Parcel source) {
		if (source.readInt() == 1) {
			// Any value other than 1 leaves result null, so getUpdateInfo returns null for an
			// absent result.
			result = source.readParcelable(UpdateResult.class.getClassLoader());
		}
	}

	public void setResult(UpdateResult result) {
		this.result = result;
	}

	/** The result stored by setResult. */
	public UpdateResult getUpdateInfo() {
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// a leading 1 marks a present result, 0 an absent one
		if (result != null) {
			dest.writeInt(1);
			// writeParcelable records the class name, which the constructor resolves with
			// UpdateResult's class loader.
			dest.writeParcelable(result, flags);
		} else {
			dest.writeInt(0);
		}
	}

	/**
	 * The build number and the package url, parcelled in that order.
	 */
	public static class UpdateResult implements Parcelable, ModelMarker {

		private String version;

		private String url;

		public static final Parcelable.Creator<UpdateResult> CREATOR = new UpdateResultCreator();

		public UpdateResult() {

		}

		UpdateResult(Parcel source) {
			// version before url, unlike DataResult; the two values swap silently if only one side
			// is reordered.
			version = ParcelUtil.readNullableString(source);
			url = ParcelUtil.readNullableString(source);
		}

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		/** The url stored by setUrl. */
		public String getDownloadUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			ParcelUtil.writeNullableString(dest, version);
			ParcelUtil.writeNullableString(dest, url);
		}

	}
}
