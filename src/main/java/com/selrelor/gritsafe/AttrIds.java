package com.selrelor.gritsafe;

/**
 * Styleable attribute arrays read with obtainStyledAttributes; the indexes the code reads follow
 * the declare-styleable order in res/values/attrs.xml.
 */
public final class AttrIds {
    /**
     * Aliases the generated array, so its indexes move whenever attrs.xml is reordered.
     */
    public static final int[] Render = R.styleable.Render;

    public static final int[] ButtonPreference = R.styleable.ButtonPreference;
}
