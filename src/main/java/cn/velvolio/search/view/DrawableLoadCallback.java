/*
 * Puts a loaded icon onto the image view given at construction.
 */
package cn.velvolio.search.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.velvolio.search.util.DrawableCallback;

/**
 * 图标加载回调
 */
class DrawableLoadCallback implements DrawableCallback {

    final HomeFragment fragment;
    private final ImageView imageView;

    DrawableLoadCallback(HomeFragment fragment,ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        // A null result leaves whatever the image view already shows.
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }
}
