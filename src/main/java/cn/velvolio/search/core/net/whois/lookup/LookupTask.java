package cn.velvolio.search.core.net.whois.lookup;

import cn.velvolio.search.model.WhoisResult;

class LookupTask implements Runnable {

	final WhoisLookupManager whoisClient;
	private final String query;
	private final LookupCallback callback;

	LookupTask(WhoisLookupManager whoisClient, String query,
			LookupCallback callback) {
		super();
		this.whoisClient = whoisClient;
		this.query = query;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			// Runs on an executor thread; the result is handed to the manager's handler so the
			// callback runs on that handler's thread.
			final WhoisResult result = whoisClient.query(query);
			whoisClient.handler.post(new DeliverTask(this, callback, result));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
