/*
 * Runs on the loader's pool: fetches one drawable, caches it in memory under its key, and posts it
 * to the callback on the handler's thread.
 */
package cn.velvolio.search.util;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.lang.ref.SoftReference;

class LoadTask implements Runnable {

	final ImageLoader loader;
	private final String url;
	private final String key;
	private final DrawableCallback callback;

	LoadTask(ImageLoader loader, String url, String key,
			DrawableCallback callback) {
		this.loader = loader;
		this.url = url;
		this.key = key;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			Drawable drawable = loader.fetchDrawable(url);
			// A failed fetch still caches a soft reference to null, which load treats as a miss.
			loader.cache.put(key, new SoftReference(drawable));
			loader.handler.post(new PostResultTask(this, callback, drawable));
		} catch (Exception e) {
			Log.e(ImageLoader.TAG, "" + e.getMessage());
		}
	}
}
