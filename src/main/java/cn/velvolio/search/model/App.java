package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import cn.velvolio.search.util.ParcelUtil;

/**
 * One app of the catalog. The icon holds the short text (JSON desc), the summary the long text and
 * the category the image url (JSON img).
 */
public class App implements Parcelable, ModelMarker {

	private String id;

	private String name;

	private String icon;

	private String summary;

	private String category;

	private String downloadUrl;

	private int versionCode;

	private ResultList images = new ResultList();

	public static final Parcelable.Creator<App> CREATOR = new AppCreator();

	public App() {

	}

	/**
	 * Reads the fields in the order writeToParcel writes them; the screenshots last.
	 */
	App(Parcel source) {
		id = ParcelUtil.readNullableString(source);
		name = ParcelUtil.readNullableString(source);
		icon = ParcelUtil.readNullableString(source);
		summary = ParcelUtil.readNullableString(source);
		category = ParcelUtil.readNullableString(source);
		downloadUrl = ParcelUtil.readNullableString(source);
		versionCode = source.readInt();
		source.readList(images, AppImage.class.getClassLoader());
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

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/** The text stored by setIcon. */
	public String getDescription() {
		return icon;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	/** The image url stored by setCategory. */
	public String getIconUrl() {
		return category;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public ResultList getImages() {
		return images;
	}

	public void setImages(ResultList images) {
		this.images = images;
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
		ParcelUtil.writeNullableString(dest, category);
		ParcelUtil.writeNullableString(dest, downloadUrl);
		dest.writeInt(versionCode);
		dest.writeList(images);
	}

}
