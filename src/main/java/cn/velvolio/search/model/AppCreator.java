/*
 * Rebuilds App objects from a Parcel by handing the Parcel to App's Parcel constructor through
 * readApp.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class AppCreator implements Parcelable.Creator<App>{

	public App readApp(Parcel source){
		return new App(source);
	}
	
	public App[] createAppArray(int size){
		return new App[size];
	}

	@Override
	public App createFromParcel(Parcel source) {
		return readApp(source);
	}

	/**
	 * Every slot of the returned array starts out null.
	 */
	@Override
	public App[] newArray(int size) {
		return createAppArray(size);
	}
	
	

}
