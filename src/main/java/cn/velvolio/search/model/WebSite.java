package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import cn.velvolio.search.util.ParcelUtil;

/**
 * One site of a navigation group, as WebSiteParser fills it.
 */
public class WebSite implements Parcelable, ModelMarker {

	private String name;

	private String url;

	private String icon;

	private int position;

	private String description;

	private int visits;

	private int rank;

	private int flags;

	private String category;

	private String domain;

	private int priority;

	private int hits;

	public static final Parcelable.Creator<WebSite> CREATOR = new WebSiteCreator();

	public WebSite() {

	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	WebSite(Parcel source) {
		name = ParcelUtil.readNullableString(source);
		url = ParcelUtil.readNullableString(source);
		icon = ParcelUtil.readNullableString(source);
		position = source.readInt();
		description = ParcelUtil.readNullableString(source);
		visits = source.readInt();
		rank = source.readInt();
		flags = source.readInt();
		category = ParcelUtil.readNullableString(source);
		domain = ParcelUtil.readNullableString(source);
		priority = source.readInt();
		hits = source.readInt();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setVisits(int visits) {
		this.visits = visits;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	/** The icon url (JSON iconUrl). */
	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setHits(int hits) {
		this.hits = hits;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeNullableString(dest, name);
		ParcelUtil.writeNullableString(dest, url);
		ParcelUtil.writeNullableString(dest, icon);
		dest.writeInt(position);
		ParcelUtil.writeNullableString(dest, description);
		dest.writeInt(visits);
		dest.writeInt(rank);
		dest.writeInt(this.flags);
		ParcelUtil.writeNullableString(dest, category);
		ParcelUtil.writeNullableString(dest, domain);
		dest.writeInt(priority);
		dest.writeInt(hits);
	}

}
