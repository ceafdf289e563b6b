/*
 * Parcelable.Creator for the nested DataResponse.DataResult type: createFromParcel passes the
 * Parcel through readDataResult to that class's Parcel constructor.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class DataResultCreator implements Parcelable.Creator<DataResponse.DataResult>{

	public DataResponse.DataResult readDataResult(Parcel source){
		return new DataResponse.DataResult(source);
	}
	
	public DataResponse.DataResult[] createDataResultArray(int size){
		return new DataResponse.DataResult[size];
	}

	@Override
	public DataResponse.DataResult createFromParcel(Parcel source) {
		return readDataResult(source);
	}

	/**
	 * newArray allocates an array of size null slots, and a negative size throws
	 * NegativeArraySizeException.
	 */
	@Override
	public DataResponse.DataResult[] newArray(int size) {
		return createDataResultArray(size);
	}
	
	

}
