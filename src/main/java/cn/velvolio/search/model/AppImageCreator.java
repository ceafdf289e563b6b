/*
 * Parcelable.Creator for AppImage: createFromParcel goes through readAppImage to AppImage's Parcel
 * constructor.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class AppImageCreator implements Parcelable.Creator<AppImage>{

	public AppImage readAppImage(Parcel source){
		return new AppImage(source);
	}
	
	public AppImage[] createAppImageArray(int size){
		return new AppImage[size];
	}

	@Override
	public AppImage createFromParcel(Parcel source) {
		return readAppImage(source);
	}

	/**
	 * The returned array holds size null entries, and the caller fills them.
	 */
	@Override
	public AppImage[] newArray(int size) {
		return createAppImageArray(size);
	}
	
	

}
