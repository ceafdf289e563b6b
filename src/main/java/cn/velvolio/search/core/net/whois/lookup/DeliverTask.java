/*
 * Runnable that carries a finished lookup result back to its callback; LookupTask posts it to the
 * manager's Handler, so onResult runs on that Handler's thread.
 */
package cn.velvolio.search.core.net.whois.lookup;

import cn.velvolio.search.model.WhoisResult;

class DeliverTask implements Runnable {

	final LookupTask task;
	private final LookupCallback callback;
	private final WhoisResult result;

	DeliverTask(LookupTask task, LookupCallback callback, WhoisResult result) {
		super();
		this.task = task;
		this.callback = callback;
		this.result = result;
	}

	@Override
	public void run() {
		callback.onResult(result);
	}

}
