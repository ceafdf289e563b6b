/*
 * Passes cache notifications to AppListAdapter: each update posts the adapter's shared
 * notifyRunnable to its handler instead of redrawing directly.
 */
package cn.velvolio.search.adapter;

import java.util.Observable;
import java.util.Observer;

class AppObserver implements Observer {
	AppObserver(AppListAdapter adapter) {
		this.adapter = adapter;
	}

	final AppListAdapter adapter;

	@Override
	public void update(Observable observable, Object data) {
		this.adapter.handler.post(this.adapter.notifyRunnable);
	}
}
