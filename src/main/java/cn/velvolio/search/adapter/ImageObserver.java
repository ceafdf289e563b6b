/*
 * Passes cache notifications to AppImageAdapter by posting its shared notifyRunnable on its
 * handler for each update.
 */
package cn.velvolio.search.adapter;

import java.util.Observable;
import java.util.Observer;

class ImageObserver implements Observer {
	ImageObserver(AppImageAdapter adapter) {
		this.adapter = adapter;
	}

	final AppImageAdapter adapter;

	@Override
	public void update(Observable observable, Object data) {
		this.adapter.handler.post(this.adapter.notifyRunnable);
	}
}
