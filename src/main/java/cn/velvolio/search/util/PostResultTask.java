/*
 * Delivers one loaded drawable, possibly null, to its callback when the loader's Handler runs it
 * on that handler's thread.
 */
package cn.velvolio.search.util;

import android.graphics.drawable.Drawable;

class PostResultTask implements Runnable {

	final LoadTask task;
	private final DrawableCallback callback;
	private final Drawable drawable;

	PostResultTask(LoadTask task, DrawableCallback callback, Drawable drawable) {
		this.task = task;
		this.callback = callback;
		this.drawable = drawable;
	}

	@Override
	public void run() {
		callback.onDrawableLoaded(drawable);
	}
}
