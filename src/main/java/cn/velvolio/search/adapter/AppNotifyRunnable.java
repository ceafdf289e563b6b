/*
 * Posted by AppObserver to the adapter's handler; each run calls notifyDataSetChanged so the list
 * rebuilds its visible rows.
 */
package cn.velvolio.search.adapter;

class AppNotifyRunnable implements Runnable {
	AppNotifyRunnable(AppListAdapter adapter) {
		this.adapter = adapter;
	}

	final AppListAdapter adapter;

	@Override
	public void run() {
		this.adapter.notifyDataSetChanged();
	}
}
