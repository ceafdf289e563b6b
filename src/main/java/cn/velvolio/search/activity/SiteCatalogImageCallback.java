/*
 * Receives a loaded drawable for one catalog item and puts it into the ImageView given at
 * construction. A null drawable leaves that view's current image unchanged.
 */
package cn.velvolio.search.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.velvolio.search.util.DrawableCallback;

class SiteCatalogImageCallback implements DrawableCallback {
	final SiteCatalogActivity activity;
	private final ImageView imageView;
	
	SiteCatalogImageCallback(final SiteCatalogActivity activity, final ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}
	
	@Override
	public void onDrawableLoaded(Drawable drawable) {
		if (drawable != null) {
			imageView.setImageDrawable(drawable);
		}
	}
	
}
