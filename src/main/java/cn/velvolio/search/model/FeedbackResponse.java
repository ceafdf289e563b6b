package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import cn.velvolio.search.util.ParcelUtil;

/**
 * Answer to feedback: the server's message. Only the result is parcelled.
 */
public class FeedbackResponse extends BaseResponse implements Parcelable {

	private FeedbackResult result;

	public static final Parcelable.Creator<FeedbackResponse> CREATOR = new FeedbackResponseCreator();

	public FeedbackResponse() {

	}

	/**
	 * Reads the presence int first, then the result only when that int is 1.
	 */
	FeedbackResponse(Parcel source) {
		// Any value other than 1 leaves result null; the envelope fields are not read, as none
		// were written.
		if (source.readInt() == 1) {
			result = source.readParcelable(FeedbackResult.class.getClassLoader());
		}
	}

	public void setResult(FeedbackResult result) {
		this.result = result;
	}

	public FeedbackResult getResult() {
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
			// FeedbackResult's class loader.
			dest.writeParcelable(result, flags);
		} else {
			dest.writeInt(0);
		}
	}

	/**
	 * The text the server returns for a feedback ("return").
	 */
	public static class FeedbackResult implements Parcelable, ModelMarker {

		private String message;

		public static final Parcelable.Creator<FeedbackResult> CREATOR = new FeedbackResultCreator();

		public FeedbackResult() {

		}

		FeedbackResult(Parcel source) {
			// The message is the only parcelled field, so this read must stay paired with the
			// single write below.
			message = ParcelUtil.readNullableString(source);
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			ParcelUtil.writeNullableString(dest, message);
		}

	}
}
