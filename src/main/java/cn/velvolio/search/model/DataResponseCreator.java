/*
 * Parcelable.Creator for DataResponse: createFromParcel passes the Parcel through readDataResponse
 * to DataResponse's Parcel constructor.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class DataResponseCreator implements Parcelable.Creator<DataResponse>{

	public DataResponse readDataResponse(Parcel source){
		return new DataResponse(source);
	}
	
	public DataResponse[] createDataResponseArray(int size){
		return new DataResponse[size];
	}

	@Override
	public DataResponse createFromParcel(Parcel source) {
		return readDataResponse(source);
	}

	/**
	 * newArray allocates an array of size null slots for the caller to fill.
	 */
	@Override
	public DataResponse[] newArray(int size) {
		return createDataResponseArray(size);
	}
	
	

}
