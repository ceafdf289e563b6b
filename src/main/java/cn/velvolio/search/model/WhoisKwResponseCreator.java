/*
 * Parcelable.Creator for WhoisKwResponse: createFromParcel goes through readWhoisKwResponse to the
 * Parcel constructor, which reads the presence flag and the optional result.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class WhoisKwResponseCreator implements Parcelable.Creator<WhoisKwResponse>{

	public WhoisKwResponse readWhoisKwResponse(Parcel source){
		return new WhoisKwResponse(source);
	}
	
	public WhoisKwResponse[] createWhoisKwResponseArray(int size){
		return new WhoisKwResponse[size];
	}

	@Override
	public WhoisKwResponse createFromParcel(Parcel source) {
		return readWhoisKwResponse(source);
	}

	/**
	 * newArray returns an array of size null entries.
	 */
	@Override
	public WhoisKwResponse[] newArray(int size) {
		return createWhoisKwResponseArray(size);
	}
}
