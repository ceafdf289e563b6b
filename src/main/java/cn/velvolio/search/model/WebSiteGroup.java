package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import cn.velvolio.search.util.ParcelUtil;

/**
 * One tile group of the site navigation. The url holds the label shown, the icon the background
 * colour name, the description the icon url and the flags the opacity in percent.
 */
public class WebSiteGroup implements Parcelable, ModelMarker {

	private String title;

	private String url;

	private int count;

	private int level;

	private int sortOrder;

	private int position;

	private String icon;

	private String description;

	/** Outside 0..100 keeps the default opacity, so an absent value must not read as 0. */
	private int flags = -1;

	private int weight;

	private ResultList groups = new ResultList();

	private ResultList sites = new ResultList();

	public static final Parcelable.Creator<WebSiteGroup> CREATOR = new WebSiteGroupCreator();

	public WebSiteGroup() {

	}

	/**
	 * Reads the fields in the order writeToParcel writes them; the child groups and sites last.
	 */
	WebSiteGroup(Parcel source) {
		title = ParcelUtil.readNullableString(source);
		url = ParcelUtil.readNullableString(source);
		count = source.readInt();
		level = source.readInt();
		sortOrder = source.readInt();
		position = source.readInt();
		icon = ParcelUtil.readNullableString(source);
		description = ParcelUtil.readNullableString(source);
		flags = source.readInt();
		weight = source.readInt();
		source.readList(groups, WebSiteGroup.class.getClassLoader());
		source.readList(sites, WebSite.class.getClassLoader());
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public void setGroups(ResultList groups) {
		this.groups = groups;
	}

	public ResultList getSites() {
		return sites;
	}

	public void setSites(ResultList sites) {
		this.sites = sites;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeNullableString(dest, title);
		ParcelUtil.writeNullableString(dest, url);
		dest.writeInt(count);
		dest.writeInt(level);
		dest.writeInt(sortOrder);
		dest.writeInt(position);
		ParcelUtil.writeNullableString(dest, icon);
		ParcelUtil.writeNullableString(dest, description);
		dest.writeInt(this.flags);
		dest.writeInt(weight);
		dest.writeList(groups);
		dest.writeList(sites);
	}

}
