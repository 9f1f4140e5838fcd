package com.selrelor.gritsafe;

/**
 * Styleable attribute arrays of the themed menu; indexes 20 and 21 are the menu item background
 * and text colour.
 */
public final class Styleables {
    /**
     * Aliases the generated array; adding attributes ahead of index 20 shifts the documented
     * indexes.
     */
    public static final int[] ThemedMenu = R.styleable.ThemedMenu;
}
