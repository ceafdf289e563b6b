package cn.velvolio.search.util;

import android.graphics.drawable.Drawable;

public abstract interface DrawableCallback {
	/**
	 * Called on the ImageLoader handler's thread, with null when loading failed.
	 */
	public abstract void onDrawableLoaded(Drawable paramDrawable);
}
