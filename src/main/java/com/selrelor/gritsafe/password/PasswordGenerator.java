/*
 * Builds a password of len characters, each picked uniformly with SecureRandom from the combined
 * list of enabled character sets, whose symbols match the estimator's SYMBOLS. With no set enabled
 * it returns an empty string; with len of zero or below it returns an empty builder.
 */
package com.selrelor.gritsafe.password;

import java.security.SecureRandom;
import java.util.Random;

public class PasswordGenerator {

	public CharSequence generate(
		int len,
		boolean upper,
		boolean lower,
		boolean numbers,
		boolean symbols
	) {
		StringBuilder chars = new StringBuilder();

		if (upper) {
			chars.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
		}
		if (lower) {
			chars.append("abcdefghijklmnopqrstuvwxyz");
		}
		if (numbers) {
			chars.append("0123456789");
		}
		if (symbols) {
			chars.append("!@$\u20ac%^&*()_-=+[]{};:'\"\\|,<.>/?");
		}

		int charsLength = chars.length();

		if (charsLength == 0) {
			return "";
		}

		Random random = new SecureRandom();
		StringBuilder password = new StringBuilder();

		for (int i = 0; i < len; ++i) {
			password.append(chars.charAt(random.nextInt(charsLength)));
		}

		return password;
	}
}
