package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import cn.velvolio.search.util.ParcelUtil;

/**
 * The app catalog data (appstores4android.json): its version, platform tag, groups and apps. The
 * data type is not parcelled.
 */
public class AppData extends BaseEntry implements Parcelable {

	private String tag;

	private ResultList groups = new ResultList();

	private ResultList apps = new ResultList();

	public static final Parcelable.Creator<AppData> CREATOR = new AppDataCreator();

	public AppData() {

	}

	/**
	 * Reads the name, tag, groups and apps in the order writeToParcel writes them.
	 */
	AppData(Parcel source) {
		// The version is read first, matching writeToParcel; the tag, groups and apps follow in
		// that order.
		setVersion(ParcelUtil.readNullableString(source));
		tag = ParcelUtil.readNullableString(source);
		source.readList(groups, AppGroup.class.getClassLoader());
		// readList appends to the lists the field initializers created; each list uses its element
		// class's loader.
		source.readList(apps, App.class.getClassLoader());
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public ResultList getGroups() {
		return groups;
	}

	public void setGroups(ResultList groups) {
		this.groups = groups;
	}

	public void setApps(ResultList apps) {
		this.apps = apps;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeNullableString(dest, getVersion());
		ParcelUtil.writeNullableString(dest, tag);
		dest.writeList(groups);
		dest.writeList(apps);
	}

}
