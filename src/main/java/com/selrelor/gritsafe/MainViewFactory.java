/*
 * Implements ViewFactory by passing every view-creation request unchanged to the activity's
 * createDefaultView, giving callers such as OptionsMenuHelper.createView a default path for names
 * they do not handle themselves.
 */
package com.selrelor.gritsafe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

class MainViewFactory implements ViewFactory
{

    final MainActivity activity;

    MainViewFactory(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public View createView(String name, Context context, AttributeSet attrs) {
        return activity.createDefaultView(name, context, attrs);
    }
}
