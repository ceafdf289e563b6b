/*
 * For AppGroupAdapter, each notification from the cache posts notifyRunnable to the adapter's
 * handler, so the redraw runs on the thread whose looper built that handler.
 */
package cn.velvolio.search.adapter;

import java.util.Observable;
import java.util.Observer;

/**
 * 监听者
 *
 */
class DataObserver implements Observer {
    DataObserver(AppGroupAdapter adapter) {
		this.adapter = adapter;
	}

	final AppGroupAdapter adapter;

	/**
	 * 当被观察者消息发生变化时， 会发生通知， 此时调用该方法。
	 * 
	 */
	@Override
	public void update(Observable observable, Object data) {
		this.adapter.handler.post(this.adapter.notifyRunnable);
	}
}
