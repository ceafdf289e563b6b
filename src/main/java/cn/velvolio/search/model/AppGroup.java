package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import cn.velvolio.search.util.ParcelUtil;

/**
 * One group of the app catalog. The icon holds the text (JSON desc) and the summary the image url
 * (JSON img). An empty subgroup list marks a leaf group.
 */
public class AppGroup implements Parcelable, ModelMarker {

	private String id;

	private String name;

	private String icon;

	private String summary;

	private int count;

	private ResultList apps = new ResultList();

	private ResultList subgroups = new ResultList();

	public static final Parcelable.Creator<AppGroup> CREATOR = new AppGroupCreator();

	public AppGroup() {

	}

	/**
	 * Reads the fields in the order writeToParcel writes them; the apps and subgroups last.
	 */
	AppGroup(Parcel source) {
		id = ParcelUtil.readNullableString(source);
		name = ParcelUtil.readNullableString(source);
		icon = ParcelUtil.readNullableString(source);
		summary = ParcelUtil.readNullableString(source);
		count = source.readInt();
		source.readList(apps, App.class.getClassLoader());
		source.readList(subgroups, AppGroup.class.getClassLoader());
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/** The text stored by setIcon. */
	public String getDescription() {
		return icon;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	/** The image url stored by setSummary. */
	public String getIconUrl() {
		return summary;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public ResultList getApps() {
		return apps;
	}

	public void setApps(ResultList apps) {
		this.apps = apps;
	}

	public ResultList getSubgroups() {
		return subgroups;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeNullableString(dest, id);
		ParcelUtil.writeNullableString(dest, name);
		ParcelUtil.writeNullableString(dest, icon);
		ParcelUtil.writeNullableString(dest, summary);
		dest.writeInt(count);
		dest.writeList(apps);
		dest.writeList(subgroups);
	}

}
