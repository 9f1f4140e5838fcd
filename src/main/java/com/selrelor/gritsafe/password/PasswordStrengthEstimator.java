/*
 * Scores a password from 0 to 99. It adds points for length and for each character class used,
 * then subtracts points for single-class input, repeated characters, adjacent characters of one
 * class and three-character runs of letters, digits or SYMBOLS. estimate also stores whether the
 * minimum length was reached, and isMinLengthReached reads it back, so that getter reflects only
 * the latest call. toLevel maps a score to a coarse level.
 */
package com.selrelor.gritsafe.password;

public final class PasswordStrengthEstimator {

	/**
	 * Characters that are not letters, digits or in this list add to length but count toward no
	 * class.
	 */
	private static final String SYMBOLS = "!@$\u20ac%^&*()_-=+[]{};:'\"\\|,<.>/?";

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
		int repeatedChars = 0;
		int repeatedDigit = 0;
		double repeatPenalty = 0;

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

		int countMiddleChars = 0;

		for (int index = 0; index < length; ++index) {
			char c = password.charAt(index);

			if (Character.isUpperCase(c)) {
				// lastUpper holds the index of the previous uppercase character. Pre-incrementing
				// it and comparing with index detects that the character just before was also
				// uppercase, so "AB" counts one upper sequence and "AxB" none.
				if (lastUpper > -1) {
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
				// Counts digits and symbols at every position except the last, including the
				// first.
				if (index < length - 1) {
					++countMiddleChars;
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
			} else if (SYMBOLS.indexOf(c) > -1) {
				if (index < length - 1) {
					++countMiddleChars;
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
			// For each other position holding the same character, this adds length divided by the
			// distance in integer division, so closer repeats cost more. In "aa", each position
			// adds 2/1 = 2.
			for (int i = 0; i < length; ++i) {
				if (
					(index != i) &&
					(c == password.charAt(i))
				) {
					repeat = true;
					repeatPenalty += Math.abs(length / (i - index));
				}
			}
			if (repeat) {
				++repeatedChars;
				int unrepeatedChars = length - repeatedChars;
				// The running penalty is divided by the number of characters not yet seen
				// repeating and is rounded up. Once every character repeats, the divisor would be
				// 0 and the step is skipped. For "aa" the penalty goes 2, then ceil(2/1) = 2, then
				// 2 + 2 = 4.
				if (unrepeatedChars > 0) {
					repeatPenalty = Math.ceil(repeatPenalty / unrepeatedChars);
				}
			}
		}

		String sequence;

		int sequentials = 0;

		// Lowercasing lets uppercase runs such as "ABC" match the letter scans.
		String lowercase = password.toString().toLowerCase();

		// three-character runs like "abc" or "cba"
		for (char seq = 0x61, last = 0x78; seq <= last; ++seq) {
			// Start letters go from 'a' to 'x', so the last run is "xyz". A run counts once
			// however often it occurs.
			sequence = buildSequence(seq, 1, 3);
			String reverseSequence = buildSequence((char) (seq + 2), -1, 3);

			if (
				lowercase.contains(sequence) ||
				lowercase.contains(reverseSequence)
			) {
				++sequentials;
			}
		}

		// Start digits '0' to '7' cover "012" through "789" and their reverses.
		for (char seq = 0x30, last = 0x37; seq <= last; ++seq) {
			sequence = buildSequence(seq, 1, 3);
			String reverseSequence = buildSequence((char) (seq + 2), -1, 3);

			if (
				lowercase.contains(sequence) ||
				lowercase.contains(reverseSequence     )
			) {
				++sequentials;
			}
		}

		// Every run of three adjacent characters in SYMBOLS, in either direction, counts as a
		// sequence.
		for (int seq = 0, last = SYMBOLS.length() - 2; seq < last; ++seq) {
			sequence = SYMBOLS.substring(seq, seq + 3);
			String reverseSequence = reverse(sequence);

			if (
				lowercase.contains(sequence) ||
				lowercase.contains(reverseSequence)
			) {
				++sequentials;
			}
		}

		// For example, "Ab1!" scores 16 + 6 + 6 + 4 + 6 + 2 = 40. No penalty applies and it meets
		// only four requirements, so it ends at 40.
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
		if (countMiddleChars > 0) {
			score += countMiddleChars * 2;
		}

		// Letters with no digits or symbols lose one point per character, and so do digits alone.
		// Symbols alone or mixed input lose nothing here.
		if (((countLower > 0) || (countUpper > 0)) && (countSymbol == 0) && (countDigit == 0)) {
			score -= length;
		}

		if (countLower == 0 && countUpper == 0 && countSymbol == 0 && countDigit > 0) {
			score -= length;
		}

		if (repeatedChars > 0) {
			score -= (int) repeatPenalty;
		}
		// Adjacent same-class pairs cost 2 each for the upper, lower and digit classes. Each
		// distinct run found costs 3.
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
		// Reaching the minimum length counts as one extra requirement. Without it requirementsMet is
		// at most 4, which never exceeds the threshold of 4, so the bonus needs the minimum length.
		// For example, 8 or more characters using all four classes give 5 > 3, which adds 10.
		int requirementsMet = minLengthReached ? 1 : 0;
		for (int count : counts) {
			if (count > 0) {
				++requirementsMet;
			}
		}

		int threshold = minLengthReached ? 3 : 4;
		if (requirementsMet > threshold) {
			score += requirementsMet * 2;
		}

		// Clamping keeps the result in 0 to 99, so toLevel yields 0 to 4 for it.
		if (score > 99) {
			score = 99;
		} else if (score < 0) {
			score = 0;
		}

		return score;
	}

	/**
	 * Steps from seed by step for cycles characters; for example, ('c', -1, 3) gives "cba".
	 */
	protected String buildSequence(char seed, int step, int cycles) {
		StringBuilder sequence = new StringBuilder();
		for (int cycle = 0; cycle < cycles; ++cycle) {
			sequence.append(seed);
			seed += step;
		}
		return sequence.toString();
	}

	/**
	 * Used for the symbol runs, which cannot be built by stepping char codes.
	 */
	protected String reverse(String sequence) {
		StringBuilder reverseSequence = new StringBuilder();
		for (int index = sequence.length() - 1; index >= 0; --index) {
			reverseSequence.append(sequence.charAt(index));
		}
		return reverseSequence.toString();
	}

	/**
	 * Uses integer bands of 20, so 0 to 19 is level 0 and 80 to 99 is level 4. Input outside 0 to
	 * 99 is not clamped here.
	 */
	public int toLevel(int score) {

		return score / 20;
	}
}
