/*
 * Parcelable.Creator for WhoisIcpResponse: createFromParcel goes through readWhoisIcpResponse to
 * the Parcel constructor, which reads the presence flag and the optional result.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class WhoisIcpResponseCreator implements Parcelable.Creator<WhoisIcpResponse>{

	public WhoisIcpResponse readWhoisIcpResponse(Parcel source){
		return new WhoisIcpResponse(source);
	}
	
	public WhoisIcpResponse[] createWhoisIcpResponseArray(int size){
		return new WhoisIcpResponse[size];
	}

	@Override
	public WhoisIcpResponse createFromParcel(Parcel source) {
		return readWhoisIcpResponse(source);
	}

	/**
	 * newArray returns an array of size null entries.
	 */
	@Override
	public WhoisIcpResponse[] newArray(int size) {
		return createWhoisIcpResponseArray(size);
	}
}
