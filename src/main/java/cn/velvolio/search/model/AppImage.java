/*
 * Holds one screenshot entry, parcelled as two nullable strings, id then url, which the Parcel
 * constructor reads back in that same order.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import cn.velvolio.search.util.ParcelUtil;

/**
 * One screenshot of an app: its id and its image url.
 */
public class AppImage implements Parcelable, ModelMarker {

	private String id;

	private String url;

	public static final Parcelable.Creator<AppImage> CREATOR = new AppImageCreator();

	public AppImage() {

	}

	AppImage(Parcel source) {
		id = ParcelUtil.readNullableString(source);
		url = ParcelUtil.readNullableString(source);
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/** The url stored by setUrl. */
	public String getImageUrl() {
		return url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeNullableString(dest, id);
		ParcelUtil.writeNullableString(dest, url);
	}

}
