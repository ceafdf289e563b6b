/*
 * Loads images by URL for display, keeping decoded drawables in a memory map of soft references
 * keyed by the URL hash, backed by the application's DiskCache. load answers from memory or hands
 * a LoadTask to a two-thread pool. That task calls fetchDrawable, which reads the disk copy or
 * downloads and stores one first, then posts the result to the callback through the Handler.
 */
package cn.velvolio.search.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;

import cn.velvolio.search.activity.WapcnApplication;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 
 * ImageLoader<br>
 * 加载远程或者磁盘图片工具类
 */
public class ImageLoader {
	static final String TAG = ImageLoader.class.getSimpleName();
	public Map cache = new HashMap();
	private ExecutorService executor = Executors.newFixedThreadPool(2);
	/**
	 * Created on the thread that builds the loader, which must have a Looper; callbacks run on
	 * that thread.
	 */
	final Handler handler = new Handler();
	private DiskCache resourceCache;

	public ImageLoader(Context context) {
		WapcnApplication application = (WapcnApplication) context
				.getApplicationContext();
		this.resourceCache = application.getCache();
	}

	/**
	 * Reads only from disk and never downloads; returns null when the image is absent or
	 * unreadable.
	 */
	public Drawable loadCached(String uri) {
		Uri u = Uri.parse(uri);
		if (this.resourceCache.contains(u)) {
			try {
				InputStream input = this.resourceCache.open(u);
				Drawable drawable = Drawable.createFromStream(input,
						"image.png");
				input.close();
				return drawable;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Returns the drawable from the memory cache, or starts an asynchronous
	 * load that reports to the callback and returns null.
	 */
	public Drawable load(String url,
			DrawableCallback callback) {
		Drawable drawable;
		if (url == null) {
			drawable = null;
		} else {
			String key = HashUtil.hash(url);
			if (this.cache.containsKey(key)) {
				SoftReference ref = (SoftReference) this.cache
						.get(key);
				// A soft reference cleared by the collector counts as a miss and starts a new
				// load.
				if (ref.get() != null)
					return (Drawable) ref.get();
			}
			this.executor.submit(new LoadTask(this, url, key,
					callback));
			drawable = null;
		}
		return drawable;
	}

	protected Drawable fetchDrawable(String url) {
		Drawable drawable = null;
		try {
			Uri u = Uri.parse(url);
			if (this.resourceCache.contains(u)) {
				InputStream input = this.resourceCache.open(u);
				Drawable decoded = Drawable.createFromStream(
						input, "image.png");
				input.close();
				drawable = decoded;
			} else {
				// The download is written to the disk cache and then reopened, so the image is
				// decoded from the stored copy.
				InputStream download = new URL(url)
						.openStream();
				this.resourceCache.store(u, download);
				download.close();
				InputStream cached = this.resourceCache.open(u);
				Drawable decoded = Drawable.createFromStream(
						cached, "image.png");
				cached.close();
				drawable = decoded;
			}
		} catch (Exception e) {
			// a failed load yields a null drawable
		}
		return drawable;
	}
}
