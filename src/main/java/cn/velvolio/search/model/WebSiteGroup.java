/*
 * Holds one tile group of the navigation tree. groups holds nested WebSiteGroup entries and sites
 * holds WebSite tiles, so parcelling a group carries its whole subtree. writeToParcel and the
 * Parcel constructor walk the same order: two strings, four ints, two strings, two ints, then the
 * child groups and sites. Both methods must change together. Display values such as level,
 * colspan, bgColor, alpha and layout have getters, while order and columnStart have only setters.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import cn.velvolio.search.util.ParcelUtil;

/**
 * One tile group of the site navigation. The alpha is the opacity in percent.
 */
public class WebSiteGroup implements Parcelable, ModelMarker {

	private String groupId;

	private String name;

	private int order;

	private int level;

	private int columnStart;

	private int colspan;

	private String bgColor;

	private String iconUrl;

	/** Outside 0..100 keeps the default opacity, so an absent value must not read as 0. */
	private int alpha = -1;

	private int layout;

	/**
	 * Has a setter but no getter in this class; its contents still go into and come out of the
	 * parcel.
	 */
	private ResultList groups = new ResultList();

	private ResultList sites = new ResultList();

	public static final Parcelable.Creator<WebSiteGroup> CREATOR = new WebSiteGroupCreator();

	public WebSiteGroup() {

	}

	/**
	 * Reads the fields in the order writeToParcel writes them; the child groups and sites last.
	 */
	WebSiteGroup(Parcel source) {
		groupId = ParcelUtil.readNullableString(source);
		name = ParcelUtil.readNullableString(source);
		order = source.readInt();
		level = source.readInt();
		columnStart = source.readInt();
		colspan = source.readInt();
		bgColor = ParcelUtil.readNullableString(source);
		iconUrl = ParcelUtil.readNullableString(source);
		// alpha is written as a raw int, so a group never given setAlpha leaves as -1 and reads
		// back as -1, not 0.
		alpha = source.readInt();
		layout = source.readInt();
		// readList appends into the lists made at construction, rebuilding nested groups
		// recursively with this class's loader.
		source.readList(groups, WebSiteGroup.class.getClassLoader());
		source.readList(sites, WebSite.class.getClassLoader());
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setColumnStart(int columnStart) {
		this.columnStart = columnStart;
	}

	public int getColspan() {
		return colspan;
	}

	public void setColspan(int colspan) {
		this.colspan = colspan;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getLayout() {
		return layout;
	}

	public void setLayout(int layout) {
		this.layout = layout;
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
		ParcelUtil.writeNullableString(dest, groupId);
		ParcelUtil.writeNullableString(dest, name);
		dest.writeInt(order);
		dest.writeInt(level);
		dest.writeInt(columnStart);
		dest.writeInt(colspan);
		ParcelUtil.writeNullableString(dest, bgColor);
		ParcelUtil.writeNullableString(dest, iconUrl);
		dest.writeInt(this.alpha);
		dest.writeInt(layout);
		dest.writeList(groups);
		dest.writeList(sites);
	}

}
