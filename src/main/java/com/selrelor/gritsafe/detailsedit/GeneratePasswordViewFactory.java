package com.selrelor.gritsafe.detailsedit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.selrelor.gritsafe.ViewFactory;

/**
 * Delegates to GeneratePasswordActivity to create custom views.
 */
/* package */ class GeneratePasswordViewFactory implements ViewFactory {
    final GeneratePasswordActivity activity;

    /* package */ GeneratePasswordViewFactory(GeneratePasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards every view inflation request to the activity's createView2, so the activity decides
     * which custom views to build.
     */
    public View createView(String name, Context context, AttributeSet attrs) {
        return activity.createView2(name, context, attrs);
    }
}
