package com.selrelor.gritsafe.password;

/**
 * Scores a password from 0 to 99. Each call also updates the class flags and minLengthReached, so
 * they describe only the most recent password.
 */
public final class PasswordStrengthEstimator {

	/**
	 * This symbol set also decides which characters count as symbols, and its order defines the
	 * symbol runs checked below.
	 */
	private static final String _symbols = "!@$\u20ac%^&*()_-=+[]{};:'\"\\|,<.>/?";

	private int minLength = 8;
	private boolean minLengthReached;
	private boolean hasUppercase;
	private boolean hasLowercase;
	private boolean hasDigit;
	private boolean hasSymbol;

	public boolean isMinLengthReached() {

		return minLengthReached;
	}

	public int estimate(CharSequence password) {
		int score = 0;
		int length = password.length();

		minLengthReached = length >= minLength;

		hasSymbol = false;
		hasDigit = false;
		hasLowercase = false;
		hasUppercase = false;

		// Empty input scores 0, with the flags cleared above.
		if (length == 0) {
			return 0;
		}

		int repeated = 0;
		int repeatedLower = 0;
		int repeatedDigit = 0;
		double average = 0;

		int lastUpper = -1;
		int lastLower = -1;
		int lastDigit = -1;
		int lastSymbol = -1;

		int countUpperSequences = 0;
		int countLowerSequences = 0;
		int countDigitSequences = 0;
		int countSymbolSequences = 0;

		int countUpper = 0;
		int countLower = 0;
		int countDigit = 0;
		int countSymbol = 0;

		int countMiddleDigits = 0;

		for (int index = 0; index < length; ++index) {
			char c = password.charAt(index);

			if (Character.isUpperCase(c)) {
				if (lastUpper > -1) {
					// The increment checks that the previous character of this class sat directly
					// before this one. For example, "AB" counts as one uppercase sequence.
					if (++lastUpper == index) {
						++countUpperSequences;
						++repeated;
					}
				}
				++countUpper;
				hasUppercase = true;
				lastUpper = index;
			} else if (Character.isLowerCase(c)) {
				if (lastLower > -1) {
					if (++lastLower == index) {
						++countLowerSequences;
						++repeated;
					}
				}
				++countLower;
				hasLowercase = true;
				lastLower = index;
			} else if (Character.isDigit(c)) {
				// Every digit or symbol except the last character counts, including one in the
				// first position.
				if (index < length - 1) {
					++countMiddleDigits;
				}
				if (lastDigit > -1) {
					if (++lastDigit == index) {
						++countDigitSequences;
						++repeated;
					}
				}
				++countDigit;
				hasDigit = true;
				lastDigit = index;
			} else if (_symbols.indexOf(c) > -1) {
				if (index < length - 1) {
					++countMiddleDigits;
				}
				if (lastSymbol > -1) {
					if (++lastSymbol == index) {
						++countSymbolSequences;
						++repeated;
					}
				}
				++countSymbol;
				hasSymbol = true;
				lastSymbol = index;
			}

			// the closer a character repeats, the higher the penalty
			boolean repeat = false;
			for (int i = 0; i < length; ++i) {
				if (
					(index != i) &&
					(c == password.charAt(i))
				) {
					repeat = true;
					// The penalty shrinks with distance, using integer division. With length 10, a
					// repeat two positions away adds 5 and one nine away adds 1.
					average += (double) Math.abs(length / (i - index));
				}
			}
			if (repeat) {
				++repeatedLower;
				int unrepeatedLower = length - repeatedLower;
				if (unrepeatedLower > 0) {
					average = Math.ceil(average / ((double) unrepeatedLower));
				}
			}
		}

		String symbolSequence;

		int sequentials = 0;

		String lowercase = password.toString().toLowerCase();

		// three-character runs like "abc" or "cba"
		for (char seq = 0x61, last = 0x78; seq <= last; ++seq) {
			symbolSequence = buildSequence(seq, 1, 3);
			String reverseSymbolSequence = buildSequence((char) (seq + 2), -1, 3);

			if (
				lowercase.contains(symbolSequence) ||
				lowercase.contains(reverseSymbolSequence)
			) {
				++sequentials;
			}
		}

		// Covers the starts '0' to '7', which ends at "789" and "987".
		for (char seq = 0x30, last = 0x37; seq <= last; ++seq) {
			symbolSequence = buildSequence(seq, 1, 3);
			String reverseSymbolSequence = buildSequence((char) (seq + 2), -1, 3);

			if (
				lowercase.contains(symbolSequence) ||
				lowercase.contains(reverseSymbolSequence     )
			) {
				++sequentials;
			}
		}

		// Every run of three adjacent characters in _symbols, in either direction, counts as a
		// sequence.
		for (int seq = 0, last = _symbols.length() - 2; seq < last; ++seq) {
			symbolSequence = _symbols.substring(seq, seq + 3);
			String reverseSymbolSequence = reverse(symbolSequence);

			if (
				lowercase.contains(symbolSequence) ||
				lowercase.contains(reverseSymbolSequence)
			) {
				++sequentials;
			}
		}

		// The base score is 4 points per character. For example, 8 characters give 32.
		score = length * 4;

		if (countUpper > 0) {
			score += (length - countUpper) * 2;
		}
		if (countLower > 0) {
			score += (length - countLower) * 2;
		}
		if (countDigit > 0) {
			score += countDigit * 4;
		}
		if (countSymbol > 0) {
			score += countSymbol * 6;
		}
		if (countMiddleDigits > 0) {
			score += countMiddleDigits * 2;
		}

		// Passwords made only of letters lose one point per character.
		if (((countLower > 0) || (countUpper > 0)) && (countSymbol == 0) && (countDigit == 0)) {
			score -= length;
		}

		// Passwords made only of digits lose one point per character.
		if (countLower == 0 && countUpper == 0 && countSymbol == 0 && countDigit > 0) {
			score -= length;
		}

		if (repeatedLower > 0) {
			score -= (int) average;
		}
		if (countUpperSequences > 0) {
			score -= countUpperSequences * 2;
		}
		if (countLowerSequences > 0) {
			score -= countLowerSequences * 2;
		}
		if (countDigitSequences > 0) {
			score -= countDigitSequences * 2;
		}
		if (sequentials > 0) {
			score -= sequentials * 3;
		}

		int counts[] = { countUpper, countLower, countDigit, countSymbol };
		// Reaching the minimum length counts as one extra requirement. Without it laxCount is at
		// most 4, which never exceeds the multiplier of 4, so the bonus needs the minimum length.
		// For example, 8 or more characters using all four classes give 5 > 3, which adds 10.
		int laxCount = minLengthReached ? 1 : 0;
		for (int count : counts) {
			if (count > 0) {
				++laxCount;
			}
		}

		int multiplier = minLengthReached ? 3 : 4;
		if (laxCount > multiplier) {
			score += laxCount * 2;
		}

		if (score > 99) {
			score = 99;
		} else if (score < 0) {
			score = 0;
		}

		return score;
	}

	protected String buildSequence(char seed, int step, int cycles) {
		StringBuilder sequence = new StringBuilder();
		for (int cycle = 0; cycle < cycles; ++cycle) {
			sequence.append(seed);
			seed += step;
		}
		return sequence.toString();
	}

	protected String reverse(String symbolSequence) {
		StringBuilder reverseSymbolSequence = new StringBuilder();
		for (int index = symbolSequence.length() - 1; index >= 0; --index) {
			reverseSymbolSequence.append(symbolSequence.charAt(index));
		}
		return reverseSymbolSequence.toString();
	}

	/**
	 * Maps 0..99 to levels 0..4. For example, 59 gives level 2.
	 */
	public int toLevel(int score) {

		return score / 20;
	}
}
