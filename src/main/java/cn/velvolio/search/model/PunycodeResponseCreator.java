/*
 * Parcelable.Creator for PunycodeResponse: createFromParcel passes the Parcel through
 * readPunycodeResponse to PunycodeResponse's Parcel constructor, and newArray delegates to
 * createPunycodeResponseArray.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class PunycodeResponseCreator implements Parcelable.Creator<PunycodeResponse>{

	public PunycodeResponse readPunycodeResponse(Parcel source){
		return new PunycodeResponse(source);
	}
	
	public PunycodeResponse[] createPunycodeResponseArray(int size){
		return new PunycodeResponse[size];
	}

	@Override
	public PunycodeResponse createFromParcel(Parcel source) {
		return readPunycodeResponse(source);
	}

	/**
	 * The array comes back with size null entries.
	 */
	@Override
	public PunycodeResponse[] newArray(int size) {
		return createPunycodeResponseArray(size);
	}
	
	

}
