package cn.velvolio.search.util;

import java.util.regex.Pattern;

/**
 * Tells a domain name written with Chinese characters from an ASCII one.
 */
public class DomainCheck {

	private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

	public static boolean isChineseDomain(String domain) {
		// find() means one ideograph anywhere in the name is enough.
		return CHINESE.matcher(domain).find();
	}
}
