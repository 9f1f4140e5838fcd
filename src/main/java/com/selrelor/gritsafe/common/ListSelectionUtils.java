/*
 * Converts in both directions between a subset of a list and a boolean mask with one flag per list
 * position.
 */
package com.selrelor.gritsafe.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ListSelectionUtils
{
    public static boolean[] toSelectionMask(List all, Collection subset)
    {
        boolean[] mask = new boolean[all.size()];
        Iterator iter = subset.iterator();
        while (iter.hasNext())
        {
            // Each element of subset must occur in all; a repeated value marks only its first
            // position.
            int index = all.indexOf(iter.next());
            mask[index] = true;
        }
        return mask;
    }
    
    public static List selectedItems(List all, boolean[] selectionMask)
    {
        List selected = new ArrayList();
        for (int ii=0; ii < selectionMask.length; ii++)
        {
            if (selectionMask[ii])
            {
                // Items come out in the order of all; all must be at least as long as the mask.
                selected.add(all.get(ii));
            }
        }
        return selected;
    }
}
