/*
 * Receives one WhoisResult per lookup; DeliverTask calls it on the manager's Handler thread.
 */
package cn.velvolio.search.core.net.whois.lookup;

import cn.velvolio.search.model.WhoisResult;

public interface LookupCallback {
	void onResult(WhoisResult result);
}
