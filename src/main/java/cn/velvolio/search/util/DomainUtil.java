package cn.velvolio.search.util;

import android.content.Context;

import java.net.IDN;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Domain names out of user text, URLs and website fields.
 */
public class DomainUtil {

	/**
	 * Each label starts and ends with a letter, digit or CJK ideograph, with hyphens only inside.
	 * At least one dot is needed, and the last label starts with a letter or ideograph: "a-b.com"
	 * passes, "-a.com" and "com" fail.
	 */
	private static final Pattern LEGAL = Pattern.compile(
			"^([a-z0-9\u4e00-\u9fa5]([a-z0-9\u4e00-\u9fa5-]*[a-z0-9\u4e00-\u9fa5])?\\.)+[a-z\u4e00-\u9fa5][a-z0-9\u4e00-\u9fa5-]*$",
			Pattern.CASE_INSENSITIVE);
	private static final Pattern HOST = Pattern.compile("([\\w\\-\u4e00-\u9fa5]+\\.)+[\\w\\-\u4e00-\u9fa5]+");

	/**
	 * The host part of a URL or name: no spaces, scheme, port, path or query; lower case.
	 */
	public static String normalizeDomain(String text) {
		String domain = text.replaceAll("\\s", "").toLowerCase();
		domain = domain.replaceFirst("^[a-z][a-z0-9+.\\-]*://", "");
		// Everything from the first slash, colon, question mark or hash is dropped, so
		// "x.com:8080/p" gives "x.com".
		return domain.replaceFirst("[/:?#].*$", "");
	}

	/**
	 * The punycode form sent to the API; the name itself when it cannot be converted.
	 */
	public static String encodeDomain(String domain) {
		try {
			return IDN.toASCII(domain);
		} catch (IllegalArgumentException e) {
			return domain;
		}
	}

	/**
	 * The Unicode form shown to the user.
	 */
	public static String formatDomain(String domain) {
		return domain == null ? null : IDN.toUnicode(domain);
	}

	/**
	 * The first site of a website field, which may list several.
	 */
	public static String getDomain(String website) {
		// Trimming first keeps a leading separator from making the first element empty. ASCII and
		// full-width commas and semicolons both split: "a.com，b.com" gives "a.com".
		return normalizeDomain(website.trim().split("[\\s,;，；]+")[0]);
	}

	public static boolean isLegal(String domain) {
		return LEGAL.matcher(domain).matches();
	}

	/**
	 * The registrable domain of a host: the label before the first listed suffix it ends with,
	 * the second-level list (e.g. ".com.cn") tried before the root list (e.g. ".cn"); null when
	 * none fits.
	 */
	public static String resolveDomain(Context context, String host, int rootArrayId, int secondArrayId) {
		// The leading dot lets a suffix written with its dot match the host's last labels. The
		// length test skips a host that is only the suffix.
		String name = "." + host.toLowerCase();
		for (int id : new int[] { secondArrayId, rootArrayId }) {
			for (String suffix : context.getResources().getStringArray(id)) {
				if (name.endsWith(suffix) && name.length() > suffix.length()) {
					String label = name.substring(0, name.length() - suffix.length());
					return label.substring(label.lastIndexOf('.') + 1) + suffix;
				}
			}
		}
		return null;
	}

	/**
	 * The first host name in a text such as a scanned URL; null when there is none.
	 */
	public static String extractHost(String text) {
		Matcher matcher = HOST.matcher(text);
		return matcher.find() ? matcher.group() : null;
	}
}
