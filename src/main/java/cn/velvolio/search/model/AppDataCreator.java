/*
 * Parcelable.Creator for AppData: createFromParcel goes through readAppData to AppData's Parcel
 * constructor.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class AppDataCreator implements Parcelable.Creator<AppData>{

	public AppData readAppData(Parcel source){
		return new AppData(source);
	}
	
	public AppData[] createAppDataArray(int size){
		return new AppData[size];
	}

	@Override
	public AppData createFromParcel(Parcel source) {
		return readAppData(source);
	}

	/**
	 * The returned array holds size null entries, and the caller fills them.
	 */
	@Override
	public AppData[] newArray(int size) {
		return createAppDataArray(size);
	}
	
	

}
