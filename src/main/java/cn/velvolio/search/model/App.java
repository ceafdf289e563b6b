/*
 * Holds one catalog app and carries it through a Parcel. writeToParcel writes six nullable strings
 * through ParcelUtil, then the order int, then the screenshot list. The package-private Parcel
 * constructor reads them back in the same sequence. Any field added or reordered must change both
 * methods together, or every later field reads shifted data.
 */
package cn.velvolio.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import cn.velvolio.search.util.ParcelUtil;

/**
 * One app of the catalog: the short text (JSON desc), the long text (JSON detail) and the image url
 * (JSON img).
 */
public class App implements Parcelable, ModelMarker {

	private String id;

	private String name;

	private String description;

	private String detail;

	private String iconUrl;

	private String downloadUrl;

	private int order;

	/**
	 * Starts non-null so that the Parcel constructor can read the list straight into it.
	 */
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
		description = ParcelUtil.readNullableString(source);
		detail = ParcelUtil.readNullableString(source);
		iconUrl = ParcelUtil.readNullableString(source);
		downloadUrl = ParcelUtil.readNullableString(source);
		order = source.readInt();
		// readList appends into the existing list and builds each element with AppImage's class
		// loader, so list items must be AppImage.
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

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setOrder(int order) {
		this.order = order;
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
		ParcelUtil.writeNullableString(dest, description);
		ParcelUtil.writeNullableString(dest, detail);
		ParcelUtil.writeNullableString(dest, iconUrl);
		ParcelUtil.writeNullableString(dest, downloadUrl);
		dest.writeInt(order);
		// writeList stores each element as a Parcelable value, so each AppImage writes itself
		// through its own writeToParcel.
		dest.writeList(images);
	}

}
