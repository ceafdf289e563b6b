/*
 * Parcelable.Creator for the nested WhoisWlkResult: createFromParcel goes through
 * readWhoisWlkResult to the constructor that reads seven strings in order.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class WhoisWlkResultCreator implements Parcelable.Creator<WhoisWlkResponse.WhoisWlkResult>{

	public WhoisWlkResponse.WhoisWlkResult readWhoisWlkResult(Parcel source){
		return new WhoisWlkResponse.WhoisWlkResult(source);
	}
	
	public WhoisWlkResponse.WhoisWlkResult[] createWhoisWlkResultArray(int size){
		return new WhoisWlkResponse.WhoisWlkResult[size];
	}

	@Override
	public WhoisWlkResponse.WhoisWlkResult createFromParcel(Parcel source) {
		return readWhoisWlkResult(source);
	}

	/**
	 * newArray returns size null slots, and a negative size throws NegativeArraySizeException.
	 */
	@Override
	public WhoisWlkResponse.WhoisWlkResult[] newArray(int size) {
		return createWhoisWlkResultArray(size);
	}
}
