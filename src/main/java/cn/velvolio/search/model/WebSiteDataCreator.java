/*
 * Parcelable.Creator for WebSiteData: createFromParcel passes the Parcel through readWebSiteData
 * to WebSiteData's Parcel constructor.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;

class WebSiteDataCreator implements Parcelable.Creator<WebSiteData>{

	public WebSiteData readWebSiteData(Parcel source){
		return new WebSiteData(source);
	}
	
	public WebSiteData[] createWebSiteDataArray(int size){
		return new WebSiteData[size];
	}

	@Override
	public WebSiteData createFromParcel(Parcel source) {
		return readWebSiteData(source);
	}

	/**
	 * newArray allocates an array of size null slots for the caller to fill.
	 */
	@Override
	public WebSiteData[] newArray(int size) {
		return createWebSiteDataArray(size);
	}
	
	

}
