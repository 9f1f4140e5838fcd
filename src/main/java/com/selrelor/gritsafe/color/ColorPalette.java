/*
 * Holds a fixed palette of 54 colors, six shades in each of nine rows, and answers two questions
 * about a color value: its index in the palette and whether it is dark. The static block parses
 * each hex string once and fills both the value array and a value-to-index map. darkFlags is a
 * parallel array read by the same index.
 */
package com.selrelor.gritsafe.color;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public class ColorPalette
{
    private static final int[] colorValues;
    private static final Map colorIndexMap;
    private static final String[] colorHexes = new String[] {
        "#A46A21", "#CF8933", "#EAA041", "#FFBC6B", "#FFD6A2", "#FFE6C7",
        "#AA8831", "#D5AE49", "#F2C960", "#FCDA83", "#FCE8B3", "#FEF1D1",
        "#076239", "#0B804B", "#149E60", "#44B984", "#89D3B2", "#B9E4D0",
        "#1A764D", "#2A9C68", "#3DC789", "#68DFA9", "#A0EAC9", "#C6F3DE",
        "#1C4587", "#285BAC", "#3C78D8", "#6D9EEB", "#A4C2F4", "#C9DAF8", 
        "#41236D", "#653E9B", "#8E63CE", "#B694E8", "#D0BCF1", "#E4D7F5", 
        "#822111", "#AC2B16", "#CC3A21", "#E66550", "#EFA093", "#F6C5BE", 
        "#83334C", "#B65775", "#E07798", "#F7A7C0", "#FBC8D9", "#FCDEE8",
        "#000001", "#434343", "#666666", "#999999", "#CCCCCC", "#EFEFEF"
    };
    /**
     * One flag per entry of colorHexes, in the same order, so both arrays must keep the same
     * length.
     */
    private static final boolean[] darkFlags = new boolean[] {
        true, true, false, false, false, false, 
        true, false, false, false, false, false, 
        true, true, true, false, false, false, 
        true, true, false, false, false, false, 
        true, true, true, true, false, false,
        true, true, true, false, false, false, 
        true, true, true, false, false, false,
        true, true, false, false, false, false, 
        true, true, true, false, false, false
    };
    
    static
    {
        colorIndexMap = new HashMap();
        colorValues = new int[colorHexes.length];

        for (int ii=0; ii < colorHexes.length; ii++)
        {
            // Color.parseColor gives six-digit hex strings full alpha, so lookups only match fully
            // opaque values.
            colorValues[ii] = Color.parseColor(colorHexes[ii]);
            colorIndexMap.put(colorValues[ii], ii);
        }
    }

    public static int[] getColorValues()
    {
        return colorValues;
    }

    public static int indexOfColor(int colorValue)
    {
        Integer index = (Integer)colorIndexMap.get(colorValue);
        // Colors that are not in the palette give -1.
        return index == null ? -1 : index;
    }
    
    public static boolean isDarkColor(int colorValue)
    {
        int index = indexOfColor(colorValue);
        // Colors outside the palette count as dark.
        return index < 0 ? true : darkFlags[index];
    }
}
