/*
 * A BaseResponse that carries one optional WhoisIcpResult and moves it through an Android Parcel.
 * writeToParcel writes an int presence flag and, when a result exists, the nested parcelable after
 * it. The Parcel constructor, reached through CREATOR, reads the same flag and reads the nested
 * object only when the flag is 1. The nested result writes and reads eight strings through
 * ParcelUtil in one fixed order, so both sides must change together. writeToParcel writes nothing
 * beyond the flag and the result.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import cn.velvolio.search.util.ParcelUtil;

public class WhoisIcpResponse extends BaseResponse implements Parcelable{

	/**
	 * Stays null when no result was set, or when the parcel's flag was not 1; getResult returns it
	 * unchanged.
	 */
	private WhoisIcpResult result;
	
	/**
	 * Android looks up this public static field by the name CREATOR when it rebuilds the class
	 * from a Parcel, so the name must not change.
	 */
	public static final Parcelable.Creator<WhoisIcpResponse> CREATOR = new WhoisIcpResponseCreator();

	public WhoisIcpResponse(){
		
	}
	
	/**
	 * Reads the presence flag first and reads the nested result only when the flag is 1, so any
	 * other value leaves result null. It passes WhoisIcpResult's class loader so that
	 * readParcelable can resolve that class.
	 */
	WhoisIcpResponse(Parcel source){
		if(source.readInt()==1){
			result = source.readParcelable(WhoisIcpResult.class.getClassLoader());
		}
	}
	
	public void setResult(WhoisIcpResult result) {
		this.result = result;
	}
	
	public WhoisIcpResult getResult(){
		return result;
	}

	/**
	 * Returns zero because none of the parceled values is a file descriptor.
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
			// writeParcelable stores the result's class name ahead of its fields, which is why the
			// reading side needs a class loader.
			dest.writeParcelable(result, flags);
		}else{
			dest.writeInt(0);
		}
	}

	/**
	 * Holds eight strings, any of which may be null, each with a getter and a setter; it travels
	 * as the payload of the outer response.
	 */
	public static class WhoisIcpResult implements Parcelable, ModelMarker{
		
		private String company;
	
		private String name;
		
		private String website;
		
		private String level;
		
		private String url;
		
		private String orgType;
		
		private String icpNo;
		
		private String keywordStatus;
		
		/**
		 * Follows the same CREATOR naming rule as the outer class; readParcelable in the outer
		 * constructor depends on it.
		 */
		public static final Parcelable.Creator<WhoisIcpResult> CREATOR = new WhoisIcpResultCreator();

		/**
		 * Public no-argument constructor for building an empty instance and filling it through the
		 * setters.
		 */
		public WhoisIcpResult(){
			
		}

		/**
		 * Reads the eight strings in the same order writeToParcel writes them. Reordering or
		 * adding a field on one side only shifts every later value.
		 */
		WhoisIcpResult(Parcel source){
			company = ParcelUtil.readNullableString(source);
			name = ParcelUtil.readNullableString(source);
			website = ParcelUtil.readNullableString(source);
			level = ParcelUtil.readNullableString(source);
			url = ParcelUtil.readNullableString(source);
			orgType = ParcelUtil.readNullableString(source);
			icpNo = ParcelUtil.readNullableString(source);
			keywordStatus = ParcelUtil.readNullableString(source);
		}

		public String getCompany() {
			return company;
		}

		public String getName() {
			return name;
		}

		public String getWebsite() {
			return website;
		}

		public String getLevel() {
			return level;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public String getUrl() {
			return url;
		}

		public String getOrgType() {
			return orgType;
		}

		public String getIcpNo() {
			return icpNo;
		}

		public String getKeywordStatus() {
			return keywordStatus;
		}

		public void setCompany(String company) {
			this.company = company;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setWebsite(String website) {
			this.website = website;
		}

		public void setLevel(String level) {
			this.level = level;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setOrgType(String orgType) {
			this.orgType = orgType;
		}

		public void setIcpNo(String icpNo) {
			this.icpNo = icpNo;
		}

		public void setKeywordStatus(String keywordStatus) {
			this.keywordStatus = keywordStatus;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// This order is the contract with the Parcel constructor: company comes first and
			// keywordStatus last.
			ParcelUtil.writeNullableString(dest, company);
			ParcelUtil.writeNullableString(dest, name);
			ParcelUtil.writeNullableString(dest, website);
			ParcelUtil.writeNullableString(dest, level);
			ParcelUtil.writeNullableString(dest, url);
			ParcelUtil.writeNullableString(dest, orgType);
			ParcelUtil.writeNullableString(dest, icpNo);
			ParcelUtil.writeNullableString(dest, keywordStatus);
		}

		
	}
}
