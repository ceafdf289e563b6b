/*
 * A BaseResponse that carries one optional WhoisWlkResult and moves it through an Android Parcel.
 * writeToParcel writes an int presence flag and, when a result exists, the nested parcelable after
 * it. The Parcel constructor, reached through CREATOR, reads the flag and reads the nested object
 * only when the flag is 1. The nested result holds seven strings, written and read through
 * ParcelUtil in the same order from category to registrar. writeToParcel writes nothing beyond the
 * flag and the result.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import cn.velvolio.search.util.ParcelUtil;

public class WhoisWlkResponse extends BaseResponse implements Parcelable{
	
	/**
	 * Stays null when nothing was set, or when the parcel's flag was not 1; getResult hands it
	 * back unchanged.
	 */
	private WhoisWlkResult result;
	
	/**
	 * Android finds this public static field by the name CREATOR when it rebuilds the class from a
	 * Parcel, so the name must not change.
	 */
	public static final Parcelable.Creator<WhoisWlkResponse> CREATOR = new WhoisWlkResponseCreator();

	public WhoisWlkResponse(){
		
	}
	
	/**
	 * A flag other than 1 stops reading there and leaves result null. Otherwise the class loader
	 * of WhoisWlkResult lets readParcelable resolve the nested type.
	 */
	WhoisWlkResponse(Parcel source){
		if(source.readInt()==1){
			result = source.readParcelable(WhoisWlkResult.class.getClassLoader());
		}
	}
	
	public void setResult(WhoisWlkResult result) {
		this.result = result;
	}
	
	public WhoisWlkResult getResult(){
		return result;
	}

	/**
	 * Returns zero because the parceled values hold no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// a leading 1 marks a present result, 0 an absent one
		if(result!=null){
			dest.writeInt(1);
			// writeParcelable records the class name ahead of the fields, which the reading side
			// resolves with the class loader it is given.
			dest.writeParcelable(result, flags);
		}else{
			dest.writeInt(0);
		}
	}

	/**
	 * Holds seven strings, any of which may be null, each with a setter and a getter; it is
	 * parceled as the payload of the outer response.
	 */
	public static class WhoisWlkResult implements Parcelable, ModelMarker{
		
		private String category;
	
		private String contact;
		
		private String createDate;
		
		private String keyword;
		
		private String keywordStatus;
		
		private String registrant;
		
		private String registrar;
		
		
		/**
		 * Follows the same CREATOR naming rule; the outer Parcel constructor depends on it through
		 * readParcelable.
		 */
		public static final Parcelable.Creator<WhoisWlkResult> CREATOR = new WhoisWlkResultCreator();

		/**
		 * Public no-argument constructor for building an instance before the setters fill it.
		 */
		public WhoisWlkResult(){
			
		}

		/**
		 * Reads the seven strings in the exact order written. A field added on one side only
		 * breaks every later read.
		 */
		WhoisWlkResult(Parcel source){
			category = ParcelUtil.readNullableString(source);
			contact = ParcelUtil.readNullableString(source);
			createDate = ParcelUtil.readNullableString(source);
			keyword = ParcelUtil.readNullableString(source);
			keywordStatus = ParcelUtil.readNullableString(source);
			registrant = ParcelUtil.readNullableString(source);
			registrar = ParcelUtil.readNullableString(source);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		public String getCategory() {
			return category;
		}

		public void setContact(String contact) {
			this.contact = contact;
		}

		public String getContact() {
			return contact;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		public String getCreateDate() {
			return createDate;
		}

		public void setKeyword(String keyword) {
			this.keyword = keyword;
		}

		public String getKeyword() {
			return keyword;
		}

		public void setKeywordStatus(String keywordStatus) {
			this.keywordStatus = keywordStatus;
		}

		public String getKeywordStatus() {
			return keywordStatus;
		}

		public void setRegistrant(String registrant) {
			this.registrant = registrant;
		}

		public String getRegistrant() {
			return registrant;
		}

		public void setRegistrar(String registrar) {
			this.registrar = registrar;
		}

		public String getRegistrar() {
			return registrar;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Must match the constructor's read order exactly: category comes first and registrar
			// last.
			ParcelUtil.writeNullableString(dest, category);
			ParcelUtil.writeNullableString(dest, contact);
			ParcelUtil.writeNullableString(dest, createDate);
			ParcelUtil.writeNullableString(dest, keyword);
			ParcelUtil.writeNullableString(dest, keywordStatus);
			ParcelUtil.writeNullableString(dest, registrant);
			ParcelUtil.writeNullableString(dest, registrar);
		}

		
	}
}
