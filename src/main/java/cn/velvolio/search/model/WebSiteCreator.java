/*
 * Parcelable.Creator for WebSite: createFromParcel passes the Parcel through readWebSite to
 * WebSite's Parcel constructor.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class WebSiteCreator implements Parcelable.Creator<WebSite>{

	public WebSite readWebSite(Parcel source){
		return new WebSite(source);
	}
	
	public WebSite[] createWebSiteArray(int size){
		return new WebSite[size];
	}

	@Override
	public WebSite createFromParcel(Parcel source) {
		return readWebSite(source);
	}

	/**
	 * newArray allocates an array of size null slots for the caller to fill.
	 */
	@Override
	public WebSite[] newArray(int size) {
		return createWebSiteArray(size);
	}
	
	

}
