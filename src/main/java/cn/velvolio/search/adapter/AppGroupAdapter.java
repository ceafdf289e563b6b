/*
 * Shows app groups as rows with a rounded icon, a name and a description, taking icon data from a
 * DiskCache passed in by the caller. getView keys each icon by the hash of its URL: a stored
 * bitmap is shown at once, otherwise the URI is opened through the cache, decoded, rounded, shown
 * and kept in bitmapCache. When the cache notifies, DataObserver posts notifyRunnable on handler,
 * and the list redraws its rows. Those redraws retry icons that failed earlier. The registration
 * made in the constructor lasts until removeObserver is called.
 */
package cn.velvolio.search.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvolio.search.R;
import cn.velvolio.search.util.DiskCache;
import cn.velvolio.search.util.HashUtil;
import cn.velvolio.search.util.ImageUtils;
import cn.velvolio.search.model.AppGroup;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 应用分组网格 视图
 * 
 * 
 */
public class AppGroupAdapter extends ModelListAdapter {

	private LayoutInflater inflater;
	private int layoutId;
	private DiskCache loader;
	private DataObserver observer;
	/**
	 * Hashes of icon URLs whose open threw IOException; a hash is added only just before its
	 * prefetch, so each icon is queued at most once per adapter however often getView runs.
	 */
	private Set failedUrls;
	/**
	 * Rounded icons keyed by the hash of their URL; entries are only added, so once a URL is here
	 * its stream is never opened again by this adapter.
	 */
	private HashMap bitmapCache;
	private static final String TAG = AppGroupAdapter.class.getSimpleName();

	/** 页面的句柄 */
	Handler handler = new Handler();

	/**
	 * One NotifyRunnable shared by every notification; each run calls notifyDataSetChanged, so
	 * visible rows call getView again.
	 */
	Runnable notifyRunnable;

	Bitmap defaultBitmap = null;

	/**
	 * Default icon rounded like loaded icons, built once here and reused for every row that has no
	 * usable icon.
	 */
	Bitmap roundedDefaultBitmap = null;

	public AppGroupAdapter(Context context, DiskCache loader) {
		super(context);
		notifyRunnable = new NotifyRunnable(this);
		this.inflater = LayoutInflater.from(context);
		this.layoutId = R.layout.app_category_item;
		this.loader = loader;
		this.observer = new DataObserver(this);
		this.failedUrls = new HashSet();
		this.bitmapCache = new HashMap();
		this.loader.addObserver(this.observer);

		defaultBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.app_default);
		roundedDefaultBitmap = ImageUtils.roundCorners(
				defaultBitmap, 8.0F);

	}

	/**
	 * Stops the shared cache's updates to this adapter; its screen calls this when destroyed.
	 */
	public void removeObserver() {
		loader.deleteObserver(observer);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppGroupViewHolder holder;

		if (convertView == null) {
			convertView = this.inflater.inflate(this.layoutId, null);
			holder = new AppGroupViewHolder();
			holder.imageView = ((ImageView) convertView
					.findViewById(R.id.iv_appListImage));
			holder.nameView = ((TextView) convertView
					.findViewById(R.id.tv_appListItemName));
			holder.descView = ((TextView) convertView
					.findViewById(R.id.tv_appListItemDesc));
			convertView.setTag(holder);
		} else {
			holder = (AppGroupViewHolder) convertView.getTag();
		}

		AppGroup item = (AppGroup) getItem(position);
		Bitmap bitmap;
		Uri uri;
		if (item.getIconUrl() != null) {
			String hash = HashUtil.hash(item.getIconUrl());
			// A miss means the icon has not been decoded yet, so the stream is opened now and the
			// result goes straight into this row.
			if (!this.bitmapCache.containsKey(hash)) {

				uri = null;
				try {
					uri = Uri.parse(item.getIconUrl());

					// An IOException from open leads to a prefetch below, while a null stream or
					// an undecodable one only shows the default and queues nothing.
					InputStream in = this.loader.open(uri);
					if (in != null) {
						bitmap = BitmapFactory.decodeStream(in);
						in.close();
						if (bitmap != null) {
							Bitmap roundedB = ImageUtils.roundCorners(
									bitmap, 8.0F);
							holder.imageView.setImageBitmap(roundedB);

							if (!this.bitmapCache.containsKey(hash)) {
								this.bitmapCache.put(hash, roundedB);
							}
						} else {
							holder.imageView
									.setImageBitmap(this.roundedDefaultBitmap);
						}
					} else {
						holder.imageView
								.setImageBitmap(this.roundedDefaultBitmap);
					}
				} catch (IOException e) {
					// Trace: the first failed open of a URL records its hash and calls prefetch;
					// later redraws fail the same way but skip prefetch; a later open that
					// succeeds and decodes fills bitmapCache.
					holder.imageView.setImageBitmap(this.roundedDefaultBitmap);
					if (!this.failedUrls.contains(hash)) {
						this.failedUrls.add(hash);
						this.loader.prefetch(uri);
					}
				} catch (Exception e) {
					// Any other exception shows the default but neither records the hash nor
					// prefetches, so the next redraw tries the same open again.
					holder.imageView.setImageBitmap(this.roundedDefaultBitmap);
				}
			} else { // Already Loaded
				bitmap = (Bitmap) this.bitmapCache.get(hash);
				if (bitmap != null) {
					holder.imageView.setImageBitmap(bitmap);
				} else {
					holder.imageView.setImageBitmap(defaultBitmap);
				}
			}
		} else {
			// A group with no icon URL gets the rounded default and never touches the cache.
			holder.imageView.setImageBitmap(this.roundedDefaultBitmap);
		}

		holder.nameView.setText(item.getName());
		holder.descView.setText(item.getDescription());

		return convertView;
	}
}
