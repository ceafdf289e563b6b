/*
 * Parcelable.Creator for the nested WhoisIcpResult: createFromParcel goes through
 * readWhoisIcpResult to the constructor that reads eight strings in order.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class WhoisIcpResultCreator implements Parcelable.Creator<WhoisIcpResponse.WhoisIcpResult>{

	public WhoisIcpResponse.WhoisIcpResult readWhoisIcpResult(Parcel source){
		return new WhoisIcpResponse.WhoisIcpResult(source);
	}
	
	public WhoisIcpResponse.WhoisIcpResult[] createWhoisIcpResultArray(int size){
		return new WhoisIcpResponse.WhoisIcpResult[size];
	}

	@Override
	public WhoisIcpResponse.WhoisIcpResult createFromParcel(Parcel source) {
		return readWhoisIcpResult(source);
	}

	/**
	 * newArray returns size null slots, and a negative size throws NegativeArraySizeException.
	 */
	@Override
	public WhoisIcpResponse.WhoisIcpResult[] newArray(int size) {
		return createWhoisIcpResultArray(size);
	}
}
