/*
 * Ids for the preferences and searchable XML resources; preferences is set in the static block.
 */
package com.selrelor.gritsafe;

/**
 * XML resource ids.
 */
public final class XmlIds {
    public static final int preferences;
    
    public static final int searchable = 2130968577;

    static {
        preferences = 2130968576;
    }
}
