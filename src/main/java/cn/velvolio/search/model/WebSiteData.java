package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import cn.velvolio.search.util.ParcelUtil;

/**
 * The site navigation data (websites.json): its version and its tile groups. The data type is not
 * parcelled.
 */
public class WebSiteData extends BaseEntry implements Parcelable {

	private ResultList groups = new ResultList();

	public static final Parcelable.Creator<WebSiteData> CREATOR = new WebSiteDataCreator();

	public WebSiteData() {

	}

	/**
	 * Reads the name, then the groups, in the order writeToParcel writes them.
	 */
	WebSiteData(Parcel source) {
		// Version first, then the groups, matching writeToParcel.
		setVersion(ParcelUtil.readNullableString(source));
		// readList appends to the empty list the field initializer created, using WebSiteGroup's
		// loader for the elements.
		source.readList(groups, WebSiteGroup.class.getClassLoader());
	}

	public ResultList getGroups() {
		return groups;
	}

	public void setGroups(ResultList groups) {
		this.groups = groups;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeNullableString(dest, getVersion());
		dest.writeList(groups);
	}

}
