/*
 * Receives a drawable once an asynchronous load finishes; the drawable may be null.
 */
package cn.velvolio.search.util;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
	public void onDrawableLoaded(Drawable drawable);
}
