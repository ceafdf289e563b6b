package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import cn.velvolio.search.util.ParcelUtil;

/**
 * Answer to getNewestData: the url and version of the newest data package. Only the result is
 * parcelled.
 */
public class DataResponse extends BaseResponse implements Parcelable {

	private DataResult result;

	public static final Parcelable.Creator<DataResponse> CREATOR = new DataResponseCreator();

	public DataResponse() {

	}

	/**
	 * Reads the presence int first, then the result only when that int is 1.
	 */
	DataResponse(Parcel source) {
		// Any value other than 1 leaves result null, matching the 0 that writeToParcel writes for
		// an absent result.
		if (source.readInt() == 1) {
			result = source.readParcelable(DataResult.class.getClassLoader());
		}
	}

	public void setResult(DataResult result) {
		this.result = result;
	}

	public DataResult getResult() {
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
			// writeParcelable records the class name, which readParcelable resolves with
			// DataResult's class loader.
			dest.writeParcelable(result, flags);
		} else {
			dest.writeInt(0);
		}
	}

	/**
	 * The url of the data package and its version, parcelled in that order.
	 */
	public static class DataResult implements Parcelable, ModelMarker {

		private String url;

		private String version;

		public static final Parcelable.Creator<DataResult> CREATOR = new DataResultCreator();

		public DataResult() {

		}

		DataResult(Parcel source) {
			// url before version; UpdateResult parcels the same two fields in the opposite order.
			url = ParcelUtil.readNullableString(source);
			version = ParcelUtil.readNullableString(source);
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			ParcelUtil.writeNullableString(dest, url);
			ParcelUtil.writeNullableString(dest, version);
		}

	}
}
