/*
 * Two-step contract: fetch returns the raw reply text or null, and lookup parses that text for the
 * query.
 */
package cn.velvolio.search.core.net.whois.lookup;

import cn.velvolio.search.model.WhoisResult;

public interface WhoisSource {
	WhoisResult lookup(String responseString, String query);

	String fetch(String query);
}
