/*
 * Parcelable.Creator for WhoisWlkResponse: createFromParcel goes through readWhoisWlkResponse to
 * the Parcel constructor, which reads the presence flag and the optional result.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class WhoisWlkResponseCreator implements Parcelable.Creator<WhoisWlkResponse>{

	public WhoisWlkResponse readWhoisWlkResponse(Parcel source){
		return new WhoisWlkResponse(source);
	}
	
	public WhoisWlkResponse[] createWhoisWlkResponseArray(int size){
		return new WhoisWlkResponse[size];
	}

	@Override
	public WhoisWlkResponse createFromParcel(Parcel source) {
		return readWhoisWlkResponse(source);
	}

	/**
	 * newArray returns an array of size null entries.
	 */
	@Override
	public WhoisWlkResponse[] newArray(int size) {
		return createWhoisWlkResponseArray(size);
	}
}
