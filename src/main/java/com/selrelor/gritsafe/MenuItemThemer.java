package com.selrelor.gritsafe;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.TextView;

/**
 * Applies the host activity's menu background and text color to an inflated menu item view.
 */
class MenuItemThemer implements Runnable
{
    final OptionsMenuHelper helper;
    final View view;

    MenuItemThemer(OptionsMenuHelper helper, View view)
    {
        this.helper = helper;
        this.view = view;
    }

    @Override
    public void run() {
        TypedArray idBag = helper.activity.getTheme().obtainStyledAttributes(Styleables.ThemedMenu);
        // Missing attributes give 0, meaning no background resource and a transparent text color.
        int top = idBag.getResourceId(20, 0);
        int col = idBag.getColor(21, 0);
        this.view.setBackgroundResource(top);
        ((TextView) this.view).setTextColor(col);
        // TypedArrays are shared and must be recycled once read.
        idBag.recycle();
    }
}
