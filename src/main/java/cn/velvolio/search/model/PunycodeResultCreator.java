/*
 * Parcelable.Creator for the nested PunycodeResponse.PunycodeResult type: createFromParcel passes
 * the Parcel through readPunycodeResult to that class's Parcel constructor, and newArray delegates
 * to createPunycodeResultArray.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class PunycodeResultCreator implements Parcelable.Creator<PunycodeResponse.PunycodeResult>{

	public PunycodeResponse.PunycodeResult readPunycodeResult(Parcel source){
		return new PunycodeResponse.PunycodeResult(source);
	}
	
	public PunycodeResponse.PunycodeResult[] createPunycodeResultArray(int size){
		return new PunycodeResponse.PunycodeResult[size];
	}

	@Override
	public PunycodeResponse.PunycodeResult createFromParcel(Parcel source) {
		return readPunycodeResult(source);
	}

	/**
	 * The array comes back with size null entries.
	 */
	@Override
	public PunycodeResponse.PunycodeResult[] newArray(int size) {
		return createPunycodeResultArray(size);
	}
	
	

}
