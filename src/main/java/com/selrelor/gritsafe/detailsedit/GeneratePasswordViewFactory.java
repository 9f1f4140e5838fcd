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
     * Forwards every view inflation request to the activity's default view creation.
     */
    public View createView(String name, Context context, AttributeSet attrs) {
        return activity.createDefaultView(name, context, attrs);
    }
}
