/*
 * Picks a whois server from a domain's suffix and rewrites the query text. perform then fetches
 * the raw reply and parses it into a WhoisResult, marking failures with status 错误 and stripping
 * any = prefix from the domain name. The source is fixed in the constructor, so perform needs no
 * other setup.
 */
package cn.velvolio.search.core.net.whois.lookup;

import android.util.Log;

import cn.velvolio.search.model.WhoisResult;
import cn.velvolio.search.util.AppException;
import cn.velvolio.search.util.DomainCheck;
import cn.velvolio.search.util.DomainNormalizer;

public class WhoisQuery {
	private static final String TAG = WhoisQuery.class.getSimpleName();

	private String domain;
	private WhoisSource source;

	/**
	 * A null domain leaves source null, and perform then returns null without fetching.
	 */
	public WhoisQuery(String domain) {
		this.domain = domain;
		if (null != this.domain) {
			String host = null;
			if (domain.endsWith(".com")) {
				host = "whois.crsnic.net";
				// Names sent to this server get an = prefix; perform strips it again before the
				// name reaches the result.
				this.domain = "=" + this.domain;
			} else if (domain.endsWith(".cn")) {
				if (DomainCheck.isChineseDomain(domain)) {
					host = "cwhois.cnnic.cn";
				} else {
					if (domain.endsWith(".edu.cn")) {
						// .edu.cn goes over HTTP with the domain appended to this URL, and the
						// early return skips the ASCII conversion below.
						host = "http://www.nic.edu.cn/cgi-bin/reg/otherobj?";
						source = new HttpWhoisSource(host);
						return;
					}

					host = "whois.cnnic.cn";
				}
			} else if (domain.endsWith(".net")) {
				host = "whois.crsnic.net";
				this.domain = "=" + this.domain;
			} else if (domain.endsWith(".org")) {
				host = "whois.publicinterestregistry.net";
			} else if (domain.endsWith(".name")) {
				host = "whois.nic.name";
			} else if (domain.endsWith(".cc")) {
				host = "whois.nic.cc";
			} else if (domain.endsWith(".biz")) {
				host = "whois.neulevel.biz";
			} else if (domain.endsWith(".info")) {
				host = "whois.afilias.net";
			} else if (domain.endsWith(".tv")) {
				host = "whois.nic.tv";
			} else if (domain.endsWith(".asia")) {
				host = "whois.nic.asia";
			} else if (domain.endsWith(".mobi")) {
				host = "mobi.whois-servers.net";
			} else if (domain.endsWith(".tel")) {
				host = "tel.whois-servers.net";
			} else if (domain.endsWith(".co")) {
				host = "whois.nic.co";
			} else if (domain.endsWith(".me")) {
				host = "me.whois-servers.net";
			} else if (domain.endsWith(".so")) {
				host = "whois.nic.so";
			} else if (domain.endsWith(".中国")) {
				host = "cwhois.cnnic.cn";

			} else if (domain.endsWith(".公司")) {
				host = "cwhois.cnnic.cn";

			} else if (domain.endsWith(".网络")) {
				host = "cwhois.cnnic.cn";

			} else {
				host = "whois.crsnic.net";
				this.domain = "=" + this.domain;
			}
			// Chinese names lose any = prefix and are converted to ACE form before sending; if
			// conversion fails, the name is sent unchanged.
			if (DomainCheck.isChineseDomain(this.domain)) {
				this.domain = this.domain.replaceAll("=", "");
				try {
					this.domain = DomainNormalizer.toAscii(this.domain);
				} catch (AppException e) {
					Log.e(TAG, e.getMessage());
				}
			}
			source = new SocketWhoisSource(host);
		}
	}

	public WhoisResult perform() {
		WhoisResult ret = null;

		if (null != this.domain) {
			String responseString = source.fetch(domain);

			if (responseString == null) {
				String d = this.domain.replaceAll("=", "");
				ret = new WhoisResult(d, "错误");
			} else {
				ret = source.lookup(responseString, this.domain);
				// When the parser found no domain name, the result is marked as an error and given
				// the query's name.
				if (ret != null && ret.getDomainName() == null) {
					ret.setDomainName(this.domain.replaceAll("=", ""));
					ret.setStatus("错误");
				}
				if (ret != null && ret.getDomainName() != null) {
					ret.setDomainName(ret.getDomainName().replaceAll("=", ""));
				}
			}
		}

		return ret;
	}
}
