package com.selrelor.gritsafe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// Creates a view for the given class name
public interface ViewFactory {

    /**
     * The parameter holds the view class name despite being called parent.
     */
    View createView(String parent, Context context, AttributeSet attrs);
}
