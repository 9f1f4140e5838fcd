/*
 * Lets the removal animator fetch the item at a position while its row animates, and release it
 * afterward.
 */
package com.selrelor.gritsafe.common;

public interface ItemAccessor
{
    Object getItemAt(int position);
    void releaseItem(Object item);
}
