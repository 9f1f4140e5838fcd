/*
 * Collects constant integer identifiers for array resources: paired entry and value arrays for the
 * theme, time, save-delay and file-storage preferences, plus arrays for password strength and item
 * type.
 */
package com.selrelor.gritsafe;

// Array resource identifiers
@SuppressWarnings("unused")
public final class ResourceIds
{

    public static final int pref_theme_values = 0x7f0d0000;
    public static final int pref_time_values = 0x7f0d0001;
    public static final int pref_savedelay_time_values = 0x7f0d0002;
    public static final int pw_strength = 0x7f0d0004;
    public static final int item_type = 0x7f0d0005;

    public  static final int pref_theme_entries = 0x7f0d0006;
    public static final int pref_time_entries = 0x7f0d0007;
    public static final int pref_savedelay_time_entries = 0x7f0d0008;
    public static final int pref_filestorage_entries = 0x7f0d0009;
    public static final int pref_filestorage_values = 0x7f0d0003;
}
