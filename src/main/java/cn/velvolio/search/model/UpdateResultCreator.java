/*
 * Parcelable.Creator for the nested UpdateResponse.UpdateResult type: createFromParcel passes the
 * Parcel through readUpdateResult to that class's Parcel constructor.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class UpdateResultCreator implements Parcelable.Creator<UpdateResponse.UpdateResult>{

	public UpdateResponse.UpdateResult readUpdateResult(Parcel source){
		return new UpdateResponse.UpdateResult(source);
	}
	
	public UpdateResponse.UpdateResult[] createUpdateResultArray(int size){
		return new UpdateResponse.UpdateResult[size];
	}

	@Override
	public UpdateResponse.UpdateResult createFromParcel(Parcel source) {
		return readUpdateResult(source);
	}

	/**
	 * newArray allocates an array of size null slots, and a negative size throws
	 * NegativeArraySizeException.
	 */
	@Override
	public UpdateResponse.UpdateResult[] newArray(int size) {
		return createUpdateResultArray(size);
	}
	
	

}
