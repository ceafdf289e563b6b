/*
 * Parcelable.Creator for WebSiteGroup: createFromParcel passes the Parcel through readWebSiteGroup
 * to WebSiteGroup's Parcel constructor.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class WebSiteGroupCreator implements Parcelable.Creator<WebSiteGroup>{

	public WebSiteGroup readWebSiteGroup(Parcel source){
		return new WebSiteGroup(source);
	}
	
	public WebSiteGroup[] createWebSiteGroupArray(int size){
		return new WebSiteGroup[size];
	}

	@Override
	public WebSiteGroup createFromParcel(Parcel source) {
		return readWebSiteGroup(source);
	}

	/**
	 * newArray allocates an array of size null slots for the caller to fill.
	 */
	@Override
	public WebSiteGroup[] newArray(int size) {
		return createWebSiteGroupArray(size);
	}
	
	

}
