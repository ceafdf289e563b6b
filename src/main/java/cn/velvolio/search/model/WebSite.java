/*
 * Holds one navigation tile and carries it through a Parcel. Its twelve fields go strings through
 * ParcelUtil and ints as raw values, written and read in one fixed order from name to layout. Only
 * name, url and iconUrl have getters here; the other fields are filled by setters and then travel
 * only through the parcel.
 */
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

	/**
	 * Kept apart from iconUrl; the two are parcelled as separate strings, icon third and iconUrl
	 * tenth.
	 */
	private String icon;

	private int position;

	private String group;

	private int lineNumber;

	private int columnStart;

	private int colspan;

	private String bgColor;

	private String iconUrl;

	/**
	 * Defaults to 0 when never set, and is parcelled as that raw int.
	 */
	private int alpha;

	private int layout;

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
		group = ParcelUtil.readNullableString(source);
		lineNumber = source.readInt();
		columnStart = source.readInt();
		colspan = source.readInt();
		bgColor = ParcelUtil.readNullableString(source);
		iconUrl = ParcelUtil.readNullableString(source);
		alpha = source.readInt();
		// Must stay the last read, mirroring writeToParcel; one read too many or too few here
		// would shift every value after it.
		layout = source.readInt();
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

	public void setGroup(String group) {
		this.group = group;
	}

	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}

	public void setColumnStart(int columnStart) {
		this.columnStart = columnStart;
	}

	public void setColspan(int colspan) {
		this.colspan = colspan;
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

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setLayout(int layout) {
		this.layout = layout;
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
		ParcelUtil.writeNullableString(dest, group);
		dest.writeInt(lineNumber);
		dest.writeInt(columnStart);
		// colspan sits between columnStart and bgColor both here and in the constructor; moving it
		// on one side only would read an int where a string was written.
		dest.writeInt(this.colspan);
		ParcelUtil.writeNullableString(dest, bgColor);
		ParcelUtil.writeNullableString(dest, iconUrl);
		dest.writeInt(alpha);
		dest.writeInt(layout);
	}

}
