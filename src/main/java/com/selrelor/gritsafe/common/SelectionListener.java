/*
 * Receives the selected items after each selection change; MultiSelectAdapter passes its fragment
 * as the source.
 */
package com.selrelor.gritsafe.common;

import java.util.List;

public interface SelectionListener
{
    void onSelectionChanged(Object source, List selectedItems);
}
