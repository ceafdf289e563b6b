package cn.velvolio.search.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {

	private static final String TAG = RegexUtils.class.getSimpleName();

	public static String findGroup(Pattern paramPattern, String paramString,
			int paramInt) {
		// Returns an empty string when nothing matches. Only the first match is used.
		String str = "";
		Matcher localMatcher = paramPattern.matcher(paramString);
		if (localMatcher.find())
			str = localMatcher.group(paramInt);
		return str;
	}

	public static boolean isEmail(String paramString) {
		Pattern localPattern = Pattern.compile(
				"[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+",
				Pattern.CASE_INSENSITIVE);
		return containsMatch(localPattern, paramString, 0);
	}

	/**
	 * True if the pattern occurs anywhere in the string, so isEmail also accepts text that merely
	 * contains an address.
	 */
	public static boolean containsMatch(Pattern paramPattern,
			String paramString, int paramInt) {
		Matcher localMatcher = paramPattern.matcher(paramString);
		return localMatcher.find();
	}
}
