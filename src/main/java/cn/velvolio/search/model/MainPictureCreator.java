/*
 * Parcelable.Creator for MainPicture: createFromParcel passes the Parcel through readMainPicture
 * to MainPicture's Parcel constructor.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class MainPictureCreator implements Parcelable.Creator<MainPicture>{

	public MainPicture readMainPicture(Parcel source){
		return new MainPicture(source);
	}
	
	public MainPicture[] createMainPictureArray(int size){
		return new MainPicture[size];
	}

	@Override
	public MainPicture createFromParcel(Parcel source) {
		return readMainPicture(source);
	}

	/**
	 * newArray allocates an array of size null slots for the caller to fill.
	 */
	@Override
	public MainPicture[] newArray(int size) {
		return createMainPictureArray(size);
	}
	
	

}
