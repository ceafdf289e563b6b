package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import cn.velvolio.search.util.ParcelUtil;

/**
 * Response whose only parcelled state is an optional result. Fields held by BaseResponse are not
 * written to or read from the parcel here.
 */
public class WhoisKwResponse extends BaseResponse implements Parcelable {

	private WhoisKwResult result;

	public static final Parcelable.Creator<WhoisKwResponse> CREATOR = new WhoisKwResponseCreator();

	public WhoisKwResponse() {

	}

	/**
	 * Must read in exactly the order writeToParcel writes: the presence int first, then the result
	 * only when that int is 1. Any other value leaves result null.
	 */
	WhoisKwResponse(Parcel source) {
		if (source.readInt() == 1) {
			// Uses the result class's own loader so the nested type can be found when the parcel
			// is unpacked.
			result = source.readParcelable(WhoisKwResult.class.getClassLoader());
		}
	}

	public void setResult(WhoisKwResult result) {
		this.result = result;
	}

	public WhoisKwResult getResult() {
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
			// The flag lets the reader tell an absent result from a present one without reading a
			// parcelable it cannot expect.
			dest.writeInt(1);
			dest.writeParcelable(result, flags);
		} else {
			dest.writeInt(0);
		}
	}

	/**
	 * Eight nullable strings, parcelled as a fixed sequence with no count or names, so field order
	 * is the format.
	 */
	public static class WhoisKwResult implements Parcelable, ModelMarker {

		private String value1;

		private String value2;

		private String value3;

		private String value4;

		private String value5;

		private String value6;

		private String value7;

		private String value8;

		public static final Parcelable.Creator<WhoisKwResult> CREATOR = new WhoisKwResultCreator();

		public WhoisKwResult() {

		}

		/**
		 * Reads value1 through value8 in the same order writeToParcel writes them. Reordering or
		 * adding a field on one side only shifts every later value.
		 */
		WhoisKwResult(Parcel source) {
			value1 = ParcelUtil.readNullableString(source);
			value2 = ParcelUtil.readNullableString(source);
			value3 = ParcelUtil.readNullableString(source);
			value4 = ParcelUtil.readNullableString(source);
			value5 = ParcelUtil.readNullableString(source);
			value6 = ParcelUtil.readNullableString(source);
			value7 = ParcelUtil.readNullableString(source);
			value8 = ParcelUtil.readNullableString(source);
		}

		public String getValue1() {
			return value1;
		}

		public void setValue1(String value1) {
			this.value1 = value1;
		}

		public String getValue2() {
			return value2;
		}

		public void setValue2(String value2) {
			this.value2 = value2;
		}

		public String getValue3() {
			return value3;
		}

		public void setValue3(String value3) {
			this.value3 = value3;
		}

		public String getValue4() {
			return value4;
		}

		public void setValue4(String value4) {
			this.value4 = value4;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public String getValue5() {
			return value5;
		}

		public void setValue5(String value5) {
			this.value5 = value5;
		}

		public String getValue6() {
			return value6;
		}

		public void setValue6(String value6) {
			this.value6 = value6;
		}

		public String getValue7() {
			return value7;
		}

		public void setValue7(String value7) {
			this.value7 = value7;
		}

		public String getValue8() {
			return value8;
		}

		public void setValue8(String value8) {
			this.value8 = value8;
		}

		// Named accessors over the slots: 1 keyword, 2 category, 3 url,
		// 4 registrar, 5 registrant, 6 createDate, 7 contact, 8 keywordstatus.
		public void setKeyword(String keyword) {
			this.value1 = keyword;
		}

		public void setCategory(String category) {
			this.value2 = category;
		}

		public void setUrl(String url) {
			this.value3 = url;
		}

		public void setRegistrar(String registrar) {
			this.value4 = registrar;
		}

		public void setRegistrant(String registrant) {
			this.value5 = registrant;
		}

		public void setCreateDate(String createDate) {
			this.value6 = createDate;
		}

		public void setContact(String contact) {
			this.value7 = contact;
		}

		public void setKeywordStatus(String keywordStatus) {
			this.value8 = keywordStatus;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Nullable writes keep a null field null after the round trip.
			ParcelUtil.writeNullableString(dest, value1);
			ParcelUtil.writeNullableString(dest, value2);
			ParcelUtil.writeNullableString(dest, value3);
			ParcelUtil.writeNullableString(dest, value4);
			ParcelUtil.writeNullableString(dest, value5);
			ParcelUtil.writeNullableString(dest, value6);
			ParcelUtil.writeNullableString(dest, value7);
			ParcelUtil.writeNullableString(dest, value8);
		}

	}
}
