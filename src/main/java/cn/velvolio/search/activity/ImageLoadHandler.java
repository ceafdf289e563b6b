package cn.velvolio.search.activity;

import android.os.Handler;

/**
 * The detail screen's handler, made with the activity on the main thread: AppDetailObserver posts
 * the image reload here.
 */
class ImageLoadHandler extends Handler {

	/**
	 * The no-argument Handler binds to the looper of the thread that creates it.
	 */
	ImageLoadHandler(AppDetailActivity activity) {
	}
}
