/*
 * Runs whois lookups on a pool of five threads, one task per distinct query string. Results come
 * back through a Handler created with the manager, so callbacks run on the Looper of the thread
 * that constructed it.
 */
package cn.velvolio.search.core.net.whois.lookup;

import android.os.Handler;

import cn.velvolio.search.model.WhoisResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class WhoisLookupManager {

	private static final String TAG = WhoisLookupManager.class.getSimpleName();

	private ExecutorService executor = Executors.newFixedThreadPool(5);
	private Map<String, Future<?>> futures = new HashMap<String, Future<?>>();
	private Map<String, String> pending = new HashMap<String, String>();
	final Handler handler = new Handler();

	public void lookup(String query, LookupCallback callback) {
		// A query already in pending is ignored and gets no callback of its own; entries leave
		// pending only through cancel.
		if (!pending.containsKey(query)) {
			pending.put(query, query);
			Future<?> future = executor
					.submit(new LookupTask(this, query, callback));
			futures.put(query, future);
		}
	}

	public synchronized boolean cancel(String query) {
		boolean cancelled = false;
		Future<?> future = futures.get(query);
		if (future != null) {
			// A future that has already finished counts as cancelled; in every case both maps drop
			// the query so it can be looked up again.
			if (future.isDone()) {
				cancelled = true;
			} else {
				cancelled = future.cancel(true);
			}
		}

		futures.remove(query);
		pending.remove(query);

		return cancelled;
	}

	protected WhoisResult query(String query) {
		return new WhoisQuery(query).perform();
	}
}
