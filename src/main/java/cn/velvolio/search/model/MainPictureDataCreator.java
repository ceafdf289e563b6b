/*
 * Parcelable.Creator for MainPictureData: createFromParcel passes the Parcel through
 * readMainPictureData to MainPictureData's Parcel constructor.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class MainPictureDataCreator implements Parcelable.Creator<MainPictureData>{

	public MainPictureData readMainPictureData(Parcel source){
		return new MainPictureData(source);
	}
	
	public MainPictureData[] createMainPictureDataArray(int size){
		return new MainPictureData[size];
	}

	@Override
	public MainPictureData createFromParcel(Parcel source) {
		return readMainPictureData(source);
	}

	/**
	 * newArray allocates an array of size null slots for the caller to fill.
	 */
	@Override
	public MainPictureData[] newArray(int size) {
		return createMainPictureDataArray(size);
	}
	
	

}
