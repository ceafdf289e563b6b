/*
 * Runnable executed on the manager's thread pool: it performs the blocking whois query, then posts
 * a DeliverTask to the manager's Handler so the callback runs there rather than on the pool
 * thread.
 */
package cn.velvolio.search.core.net.whois.lookup;

import cn.velvolio.search.model.WhoisResult;

class LookupTask implements Runnable {

	final WhoisLookupManager manager;
	private final String query;
	private final LookupCallback callback;

	LookupTask(WhoisLookupManager manager, String query,
			LookupCallback callback) {
		super();
		this.manager = manager;
		this.query = query;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			final WhoisResult result = manager.query(query);
			manager.handler.post(new DeliverTask(this, callback, result));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
