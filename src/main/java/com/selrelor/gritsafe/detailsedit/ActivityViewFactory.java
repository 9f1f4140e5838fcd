package com.selrelor.gritsafe.detailsedit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.selrelor.gritsafe.ViewFactory;

/**
 * Delegates view creation for layout inflation to the edit activity's createDefaultView.
 */
class ActivityViewFactory implements ViewFactory { /* package */
    final EditCardDetailsActivity activity;

    ActivityViewFactory(EditCardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(String name, Context context, AttributeSet attrs) {
        return activity.createDefaultView(name, context, attrs);
    }
};
