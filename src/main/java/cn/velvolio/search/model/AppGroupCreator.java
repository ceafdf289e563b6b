/*
 * Parcelable.Creator for AppGroup: createFromParcel goes through readAppGroup to AppGroup's Parcel
 * constructor.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class AppGroupCreator implements Parcelable.Creator<AppGroup>{

	public AppGroup readAppGroup(Parcel source){
		return new AppGroup(source);
	}
	
	public AppGroup[] createAppGroupArray(int size){
		return new AppGroup[size];
	}

	@Override
	public AppGroup createFromParcel(Parcel source) {
		return readAppGroup(source);
	}

	/**
	 * The returned array holds size null entries, and the caller fills them.
	 */
	@Override
	public AppGroup[] newArray(int size) {
		return createAppGroupArray(size);
	}
	
	

}
