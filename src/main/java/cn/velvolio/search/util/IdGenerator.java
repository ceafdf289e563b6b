package cn.velvolio.search.util;

import java.util.Random;

/**
 * Random request ids (the API's "sid") of letters and digits.
 */
public class IdGenerator {

	private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
	private static final Random random = new Random();

	public static String generate(int length) {
		// Length 0 gives an empty string; a negative length throws here.
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Lower-case letters and digits only, 36 symbols, each equally likely.
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
