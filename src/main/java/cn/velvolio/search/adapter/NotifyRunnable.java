/*
 * Posted by DataObserver to AppGroupAdapter's handler; each run calls notifyDataSetChanged so the
 * group rows redraw.
 */
package cn.velvolio.search.adapter;

class NotifyRunnable implements Runnable {
	NotifyRunnable(AppGroupAdapter adapter) {
		this.adapter = adapter;
	}

	final AppGroupAdapter adapter;

	@Override
	public void run() {
		this.adapter.notifyDataSetChanged();
	}
}
