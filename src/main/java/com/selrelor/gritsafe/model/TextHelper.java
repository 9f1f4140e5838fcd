/*
 * Static text helpers for unique-name suffixes, ISO and display dates, accent-free upper case and
 * separator grouping.
 */
package com.selrelor.gritsafe.model;

import java.text.Collator;
import java.text.DateFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHelper {
	/**
	 * Matches a parenthesized number with any surrounding whitespace, capturing the digits.
	 */
	private static final Pattern suffixPattern = Pattern.compile("\\s*\\(\\s*(\\d+)\\s*\\)\\s*");
	
	/**
	 * Collator used for pretty sorting.
	 */
	public static final Collator collator = Collator.getInstance();
	
	/**
	 * Increments or adds a suffix.
	 */
	public static String incrementSuffix(String name) {
		Matcher matcher = suffixPattern.matcher(name);
		if(matcher.find()) {
			// The first match's number plus one replaces every match: "Notes (2)" becomes "Notes
			// (3)", while "Notes" falls to the else branch and becomes "Notes (1)".
			return matcher.replaceAll(String.format(" (%s)", Integer.parseInt(matcher.group(1))+1)).trim();
		} else {
			return name.trim() + " (1)";
		}
	}
	
	private static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	
	public static String formatDate(int year, int month, int day) {
		// The month counts from 0 as in GregorianCalendar, so 0 is January and 11 is December.
		return isoDateFormat.format(new GregorianCalendar(year, month, day).getTime());
	}
	
	public static String formatDisplayDateInDefaultLocale(String dateString) {
		return formatDisplayDate(dateString, Locale.getDefault());
	}
	
	/**
	 * Produces a 'prettier' version of the date that is more readable to the user.
	 * The format generated depends on the specified locale and uses the medium format.
	 */
	public static String formatDisplayDate(String dateString, Locale locale) {
	  // An empty string gives an empty result rather than today's date from parseCalendar.
	  if(dateString.isEmpty()) return "";
		
		Calendar calendar = parseCalendar(dateString);
		return SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(calendar.getTime());
	}
	
	public static Calendar parseCalendar(String dateString) {
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(isoDateFormat.parse(dateString));
		} catch (ParseException e) {
			// Any text not in yyyy-MM-dd form yields the current time instead of an error.
			cal.setTime(new Date());
		}
		return cal;
	}
	
	/**
	 * Strips accents and converts to uppercase.
	 */
	public static String stripAccentsUpper(String s) {
		// NFD splits each accented letter into its base letter and combining marks, and the marks
		// are then removed: "Été" becomes "ETE".
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toUpperCase();
	}
	
	public static CharSequence groupWithSeparator(String s, int groupSize, char separator) {
		StringBuilder sb = new StringBuilder();
		int len = s.length();
		for(int i=0, j=0; i<len; i++) {
			char c = s.charAt(i);
			if(c!=separator) {
				sb.append(c);
				j++;
			}
			// A separator is added after every groupSize kept characters, except after the last
			// character; separators already in s are skipped, so "AB-CDEFGH" with size 4 and '-'
			// gives "ABCD-EFGH".
			if(j==groupSize && i<len-1) {
				sb.append(separator);
				j=0;
			}
		}
		return sb;
	}
	
}
