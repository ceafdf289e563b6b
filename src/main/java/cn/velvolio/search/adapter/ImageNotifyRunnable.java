/*
 * Posted by ImageObserver to the adapter's handler; running it calls notifyDataSetChanged so
 * visible image rows redraw.
 */
package cn.velvolio.search.adapter;

class ImageNotifyRunnable implements Runnable {
	ImageNotifyRunnable(AppImageAdapter adapter) {
		this.adapter = adapter;
	}

	final AppImageAdapter adapter;

	@Override
	public void run() {
		this.adapter.notifyDataSetChanged();
	}
}
