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
	/**
	 * Keyed by a hash of the URL. Soft references let the GC drop drawables under memory pressure.
	 */
	public Map cache = new HashMap();
	/**
	 * At most two loads run at once.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(2);
	/**
	 * Bound to the looper of the constructing thread, and callbacks run there.
	 */
	final Handler handler = new Handler();
	private DiskCache resourceCache;

	public ImageLoader(Context paramContext) {
		WapcnApplication application = (WapcnApplication) paramContext
				.getApplicationContext();
		this.resourceCache = application.getCache();
	}

	/**
	 * Reads the disk cache only. Returns null when the image is absent or unreadable.
	 */
	public Drawable loadCached(String uri) {
		Uri u = Uri.parse(uri);
		if (this.resourceCache.contains(u)) {
			try {
				InputStream paramString = this.resourceCache.open(u);
				Drawable localDrawable = Drawable.createFromStream(paramString,
						"image.png");
				paramString.close();
				return localDrawable;
			} catch (IOException localIOException) {
				localIOException.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Returns the drawable from the memory cache, or starts an asynchronous
	 * load that reports to the callback and returns null.
	 */
	public Drawable load(String paramString,
			DrawableCallback paramDrawableCallback) {
		Drawable localDrawable;
		// A null URL returns null and never calls back.
		if (paramString == null) {
			localDrawable = null;
		} else {
			String str = HashUtil.hash(paramString);
			if (this.cache.containsKey(str)) {
				SoftReference localSoftReference = (SoftReference) this.cache
						.get(str);
				if (localSoftReference.get() != null)
					return (Drawable) localSoftReference.get();
			}
			// A miss or a cleared reference queues a load. Repeated calls queue repeated loads.
			this.executor.submit(new LoadTask(this, paramString, str,
					paramDrawableCallback));
			localDrawable = null;
		}
		return localDrawable;
	}

	protected Drawable fetchDrawable(String paramString) {
		Drawable localDrawable = null;
		try {
			Uri u = Uri.parse(paramString);
			if (this.resourceCache.contains(u)) {
				InputStream localInputStream1 = this.resourceCache.open(u);
				Drawable localDrawable3 = Drawable.createFromStream(
						localInputStream1, "image.png");
				localInputStream1.close();
				localDrawable = localDrawable3;
			} else {
				InputStream localInputStream = new URL(paramString)
						.openStream();
				// Saves the download to disk first, then decodes from the cached copy.
				this.resourceCache.store(u, localInputStream);
				localInputStream.close();
				InputStream cached = this.resourceCache.open(u);
				Drawable localDrawable2 = Drawable.createFromStream(
						cached, "image.png");
				cached.close();
				localDrawable = localDrawable2;
			}
		} catch (Exception localException) {
			// a failed load yields a null drawable
		}
		return localDrawable;
	}
}
