package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import cn.velvolio.search.util.ParcelUtil;

/**
 * Response whose only parcelled state is an optional result. Fields held by BaseResponse are not
 * written to or read from the parcel here.
 */
public class WhoisWlkResponse extends BaseResponse implements Parcelable{
	
	private WhoisWlkResult result;
	
	public static final Parcelable.Creator<WhoisWlkResponse> CREATOR = new WhoisWlkResponseCreator();

	public WhoisWlkResponse(){
		
	}
	
	/**
	 * Must read the presence int first, then the result only when it is 1, matching writeToParcel.
	 * Any other value leaves result null.
	 */
	WhoisWlkResponse(Parcel source){
		if(source.readInt()==1){
			// Uses the result class's own loader so the nested type can be found when the parcel
			// is unpacked.
			result = source.readParcelable(WhoisWlkResult.class.getClassLoader());
		}
	}
	
	public void setResult(WhoisWlkResult result) {
		this.result = result;
	}
	
	public WhoisWlkResult getResult(){
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// a leading 1 marks a present result, 0 an absent one
		if(result!=null){
			// The flag lets the reader tell an absent result from a present one.
			dest.writeInt(1);
			dest.writeParcelable(result, flags);
		}else{
			dest.writeInt(0);
		}
	}

	/**
	 * Holds seven nullable strings, one fewer than the other result types, parcelled as a fixed
	 * ordered sequence.
	 */
	public static class WhoisWlkResult implements Parcelable, ModelMarker{
		
		private String value1;
	
		private String value2;
		
		private String value3;
		
		private String value4;
		
		private String value5;
		
		private String value6;
		
		private String value7;
		
		
		public static final Parcelable.Creator<WhoisWlkResult> CREATOR = new WhoisWlkResultCreator();

		public WhoisWlkResult(){
			
		}

		/**
		 * Reads value1 through value7 in the exact order written. A field added on one side only
		 * breaks every later read.
		 */
		WhoisWlkResult(Parcel source){
			value1 = ParcelUtil.readNullableString(source);
			value2 = ParcelUtil.readNullableString(source);
			value3 = ParcelUtil.readNullableString(source);
			value4 = ParcelUtil.readNullableString(source);
			value5 = ParcelUtil.readNullableString(source);
			value6 = ParcelUtil.readNullableString(source);
			value7 = ParcelUtil.readNullableString(source);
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

		// Named accessors over the slots: 1 category, 2 contact, 3 createDate,
		// 4 keyword, 5 keywordstatus, 6 registrant, 7 registrar.
		public void setCategory(String category) {
			this.value1 = category;
		}

		public String getType() {
			return value1;
		}

		public void setContact(String contact) {
			this.value2 = contact;
		}

		public String getContact() {
			return value2;
		}

		public void setCreateDate(String createDate) {
			this.value3 = createDate;
		}

		public String getKeepDate() {
			return value3;
		}

		public void setKeyword(String keyword) {
			this.value4 = keyword;
		}

		public String getDomain() {
			return value4;
		}

		public void setKeywordStatus(String keywordStatus) {
			this.value5 = keywordStatus;
		}

		public String getStatus() {
			return value5;
		}

		public void setRegistrant(String registrant) {
			this.value6 = registrant;
		}

		public String getRegistrant() {
			return value6;
		}

		public void setRegistrar(String registrar) {
			this.value7 = registrar;
		}

		public String getRegistrar() {
			return value7;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Write order must stay in step with the parcel constructor.
			ParcelUtil.writeNullableString(dest, value1);
			ParcelUtil.writeNullableString(dest, value2);
			ParcelUtil.writeNullableString(dest, value3);
			ParcelUtil.writeNullableString(dest, value4);
			ParcelUtil.writeNullableString(dest, value5);
			ParcelUtil.writeNullableString(dest, value6);
			ParcelUtil.writeNullableString(dest, value7);
		}

		
	}
}
