/*
 * Reacts to each Observable notification by posting the activity's loadRunnable to its
 * imageHandler; the notification data is ignored.
 */
package cn.velvolio.search.activity;

import java.util.Observable;
import java.util.Observer;

class AppDetailObserver implements Observer {
	final AppDetailActivity activity;

	AppDetailObserver(AppDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void update(Observable observable, Object data) {
		activity.imageHandler.post(activity.loadRunnable);
	}
}
