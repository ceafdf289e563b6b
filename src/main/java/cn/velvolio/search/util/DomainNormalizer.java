package cn.velvolio.search.util;

import java.net.IDN;

/**
 * Converts domain names between their Unicode and punycode (ASCII) forms.
 */
public class DomainNormalizer {

	public static String toAscii(String domain) throws AppException {
		try {
			return IDN.toASCII(domain);
		} catch (RuntimeException e) {
			// IDN failures are unchecked; callers get them as AppException with the same message.
			throw new AppException(e.getMessage());
		}
	}

	public static String toUnicode(String domain) throws AppException {
		try {
			return IDN.toUnicode(domain);
		} catch (RuntimeException e) {
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * The Unicode form of a name given in either form.
	 */
	public static String normalize(String domain) throws AppException {
		// Converting to ASCII first means a punycode input comes back in Unicode.
		return toUnicode(toAscii(domain));
	}
}
