/*
 * Shows one drawable when unchecked and another when checked, chosen by the view's checked state,
 * and lets the unchecked one be swapped later. The unchecked state is added first, so it is child
 * 0. The override of selectDrawable remembers which child is shown so a swap can refresh it.
 */
package com.selrelor.gritsafe.common;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.StateListDrawable;

public class CheckableDrawable extends StateListDrawable
{
    private Drawable uncheckedDrawable;
    private int selectedIndex = -1;

    public CheckableDrawable(Drawable unchecked, Drawable checked)
    {
        super();
        this.uncheckedDrawable = unchecked;
        addState(new int[] { -android.R.attr.state_checked, }, unchecked);
        addState(new int[] { android.R.attr.state_checked, }, checked);
    }
    
    /**
     * Use the provided drawable as the unchecked drawable.
     */
    public void setUncheckedDrawable(Drawable unchecked)
    {
        if (uncheckedDrawable != unchecked)
        {
            Drawable[] drawables = ((DrawableContainer.DrawableContainerState)getConstantState()).getChildren();
            
            uncheckedDrawable = unchecked;
            drawables[0] = unchecked;
            
            // If the selected state was unchecked, refresh it.
            if (selectedIndex == 0)
            {
                // Selecting -1, no child, and then 0 again makes the container show the replaced
                // child at index 0.
                selectDrawable(-1);
                selectDrawable(0);
            }
        }
    }

    @Override
    public boolean selectDrawable(int index)
    {
        this.selectedIndex = index;
        return super.selectDrawable(index);
    }
}
