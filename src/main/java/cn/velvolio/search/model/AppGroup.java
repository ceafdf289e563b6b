/*
 * Holds one catalog group and its nesting. apps holds App entries and subgroups holds further
 * AppGroup entries, so a parcelled group carries its whole subtree. writeToParcel and the Parcel
 * constructor walk the same order: four nullable strings, the order int, then apps, then
 * subgroups. Both methods must change together.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import cn.velvolio.search.util.ParcelUtil;

/**
 * One group of the app catalog: its text (JSON desc) and image url (JSON img). An empty subgroup
 * list marks a leaf group.
 */
public class AppGroup implements Parcelable, ModelMarker {

	private String id;

	private String name;

	private String description;

	private String iconUrl;

	private int order;

	/**
	 * Starts non-null so that readList can append into it when the group is rebuilt from a Parcel.
	 */
	private ResultList apps = new ResultList();

	/**
	 * Has no setter in this class; it is filled through getSubgroups() or from a Parcel.
	 */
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
		description = ParcelUtil.readNullableString(source);
		iconUrl = ParcelUtil.readNullableString(source);
		order = source.readInt();
		source.readList(apps, App.class.getClassLoader());
		// Each subgroup is rebuilt with AppGroup's class loader, so nesting recurses to any depth.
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

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setOrder(int order) {
		this.order = order;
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
		ParcelUtil.writeNullableString(dest, description);
		ParcelUtil.writeNullableString(dest, iconUrl);
		dest.writeInt(order);
		dest.writeList(apps);
		dest.writeList(subgroups);
	}

}
