package com.selrelor.gritsafe;

/**
 * Type byte 0x05 differs from the layout and string classes, so these two IDs point to a different
 * resource kind than the rest of the file. They must never be mixed with string IDs even when both
 * hold text.
 */
public final class CreditsLicenseIds {
    public static final int credits = 0x7f050000;

    public static final int license = 0x7f050001;
}
