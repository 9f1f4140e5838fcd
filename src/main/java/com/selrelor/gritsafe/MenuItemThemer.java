/*
 * Restyles a single menu item view from the helper's activity theme by reading the ThemedMenu
 * background resource and text color and applying both, so that the item matches the hosting
 * activity.
 */
package com.selrelor.gritsafe;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.TextView;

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
        TypedArray attrs = helper.activity.getTheme().obtainStyledAttributes(Styleables.ThemedMenu);
        // Missing attributes fall back to 0, which gives no background resource and a fully
        // transparent text color.
        int backgroundId = attrs.getResourceId(R.styleable.ThemedMenu_menuItemBackground, 0);
        int textColor = attrs.getColor(R.styleable.ThemedMenu_menuTextColor, 0);
        this.view.setBackgroundResource(backgroundId);
        ((TextView) this.view).setTextColor(textColor);
        attrs.recycle();
    }
}
