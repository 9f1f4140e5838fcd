package com.selrelor.gritsafe;

/**
 * Raw resource ids (type byte 0x06) of the credits and licence pages. They must never be mixed
 * with string IDs even when both hold text.
 */
public final class CreditsLicenseIds {
    public static final int credits = 0x7f060000;

    public static final int license = 0x7f060001;
}
