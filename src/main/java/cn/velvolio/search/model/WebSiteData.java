package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import cn.velvolio.search.util.ParcelUtil;

/**
 * The site navigation data (websites.json): its version (the name) and its tile groups. The label
 * is not parcelled.
 */
public class WebSiteData extends BaseEntry implements Parcelable {

	private ResultList sites = new ResultList();

	public static final Parcelable.Creator<WebSiteData> CREATOR = new WebSiteDataCreator();

	public WebSiteData() {

	}

	/**
	 * Reads the name, then the groups, in the order writeToParcel writes them.
	 */
	WebSiteData(Parcel source) {
		setName(ParcelUtil.readNullableString(source));
		source.readList(sites, WebSiteGroup.class.getClassLoader());
	}

	public ResultList getSites() {
		return sites;
	}

	public void setSites(ResultList sites) {
		this.sites = sites;
	}

	/** The data version, stored as the name. */
	public String getUpdateId() {
		return getName();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeNullableString(dest, getName());
		dest.writeList(sites);
	}

}
