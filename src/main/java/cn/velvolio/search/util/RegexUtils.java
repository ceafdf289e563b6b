/*
 * Helpers for finding a regex match and for testing text for an email-like substring.
 */
package cn.velvolio.search.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {

	private static final String TAG = RegexUtils.class.getSimpleName();

	/**
	 * Returns the requested group of the first match, or an empty string when nothing matches.
	 */
	public static String findGroup(Pattern pattern, String text,
			int group) {
		String result = "";
		Matcher matcher = pattern.matcher(text);
		if (matcher.find())
			result = matcher.group(group);
		return result;
	}

	public static boolean isEmail(String text) {
		Pattern pattern = Pattern.compile(
				"[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+",
				Pattern.CASE_INSENSITIVE);
		return containsMatch(pattern, text, 0);
	}

	public static boolean containsMatch(Pattern pattern,
			String text, int group) {
		return pattern.matcher(text).find();
	}
}
