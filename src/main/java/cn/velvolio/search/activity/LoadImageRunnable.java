package cn.velvolio.search.activity;

/**
 * Loads the main picture again once the cache reports a finished fetch.
 */
class LoadImageRunnable implements Runnable {
	final AppDetailActivity activity;

	LoadImageRunnable(AppDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Runs on the thread that posts it; through ImageLoadHandler that is the main thread.
		activity.loadImage();
	}
}
