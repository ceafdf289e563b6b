/*
 * A BaseResponse that carries one optional WhoisKwResult and moves it through an Android Parcel.
 * writeToParcel writes an int presence flag and, when a result exists, the nested parcelable after
 * it. The Parcel constructor, reached through CREATOR, reads that flag and reads the nested object
 * only when the flag is 1. The nested result writes and reads eight strings through ParcelUtil in
 * one fixed order, from keyword to keywordStatus, so both sides must be edited together.
 * writeToParcel writes nothing beyond the flag and the result.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import cn.velvolio.search.util.ParcelUtil;

public class WhoisKwResponse extends BaseResponse implements Parcelable {

	/**
	 * Stays null when nothing was set, or when the parcel's flag was not 1; getResult returns it
	 * unchanged.
	 */
	private WhoisKwResult result;

	/**
	 * Android finds this public static field by the name CREATOR when it rebuilds the class from a
	 * Parcel, so the field must keep that name.
	 */
	public static final Parcelable.Creator<WhoisKwResponse> CREATOR = new WhoisKwResponseCreator();

	public WhoisKwResponse() {

	}

	/**
	 * Checks the flag before reading anything else, so a parcel written with 0 yields a response
	 * whose result is null. The class loader of WhoisKwResult lets readParcelable resolve the
	 * nested type.
	 */
	WhoisKwResponse(Parcel source) {
		if (source.readInt() == 1) {
			result = source.readParcelable(WhoisKwResult.class.getClassLoader());
		}
	}

	public void setResult(WhoisKwResult result) {
		this.result = result;
	}

	public WhoisKwResult getResult() {
		return result;
	}

	/**
	 * Returns zero because no file descriptors are among the parceled values.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// a leading 1 marks a present result, 0 an absent one
		if (result != null) {
			dest.writeInt(1);
			// writeParcelable puts the result's class name before its fields, which the reading
			// side resolves with the class loader it is given.
			dest.writeParcelable(result, flags);
		} else {
			dest.writeInt(0);
		}
	}

	/**
	 * Holds eight strings, any of which may be null, each with a getter and a setter; it is
	 * parceled as the payload of the outer response.
	 */
	public static class WhoisKwResult implements Parcelable, ModelMarker {

		private String keyword;

		private String category;

		private String url;

		private String registrar;

		private String registrant;

		private String createDate;

		private String contact;

		private String keywordStatus;

		/**
		 * Uses the same CREATOR naming rule as the outer class; the outer Parcel constructor
		 * depends on it through readParcelable.
		 */
		public static final Parcelable.Creator<WhoisKwResult> CREATOR = new WhoisKwResultCreator();

		/**
		 * Public no-argument constructor for building an instance and filling it through the
		 * setters.
		 */
		public WhoisKwResult() {

		}

		/**
		 * Reads the eight strings in the same order writeToParcel writes them. Reordering or
		 * adding a field on one side only shifts every later value.
		 */
		WhoisKwResult(Parcel source) {
			keyword = ParcelUtil.readNullableString(source);
			category = ParcelUtil.readNullableString(source);
			url = ParcelUtil.readNullableString(source);
			registrar = ParcelUtil.readNullableString(source);
			registrant = ParcelUtil.readNullableString(source);
			createDate = ParcelUtil.readNullableString(source);
			contact = ParcelUtil.readNullableString(source);
			keywordStatus = ParcelUtil.readNullableString(source);
		}

		public String getKeyword() {
			return keyword;
		}

		public String getCategory() {
			return category;
		}

		public String getUrl() {
			return url;
		}

		public String getRegistrar() {
			return registrar;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public String getRegistrant() {
			return registrant;
		}

		public String getCreateDate() {
			return createDate;
		}

		public String getContact() {
			return contact;
		}

		public String getKeywordStatus() {
			return keywordStatus;
		}

		public void setKeyword(String keyword) {
			this.keyword = keyword;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setRegistrar(String registrar) {
			this.registrar = registrar;
		}

		public void setRegistrant(String registrant) {
			this.registrant = registrant;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		public void setContact(String contact) {
			this.contact = contact;
		}

		public void setKeywordStatus(String keywordStatus) {
			this.keywordStatus = keywordStatus;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// This order is the contract with the Parcel constructor: keyword comes first and
			// keywordStatus last.
			ParcelUtil.writeNullableString(dest, keyword);
			ParcelUtil.writeNullableString(dest, category);
			ParcelUtil.writeNullableString(dest, url);
			ParcelUtil.writeNullableString(dest, registrar);
			ParcelUtil.writeNullableString(dest, registrant);
			ParcelUtil.writeNullableString(dest, createDate);
			ParcelUtil.writeNullableString(dest, contact);
			ParcelUtil.writeNullableString(dest, keywordStatus);
		}

	}
}
