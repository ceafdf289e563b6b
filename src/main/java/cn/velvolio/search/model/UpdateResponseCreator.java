/*
 * Parcelable.Creator for UpdateResponse: createFromParcel passes the Parcel through
 * readUpdateResponse to UpdateResponse's Parcel constructor.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class UpdateResponseCreator implements Parcelable.Creator<UpdateResponse>{

	public UpdateResponse readUpdateResponse(Parcel source){
		return new UpdateResponse(source);
	}
	
	public UpdateResponse[] createUpdateResponseArray(int size){
		return new UpdateResponse[size];
	}

	@Override
	public UpdateResponse createFromParcel(Parcel source) {
		return readUpdateResponse(source);
	}

	/**
	 * newArray allocates an array of size null slots, and a negative size throws
	 * NegativeArraySizeException.
	 */
	@Override
	public UpdateResponse[] newArray(int size) {
		return createUpdateResponseArray(size);
	}
	
	

}
