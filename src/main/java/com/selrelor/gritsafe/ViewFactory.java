package com.selrelor.gritsafe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// Creates a view for the given class name
public interface ViewFactory {

    View createView(String name, Context context, AttributeSet attrs);
}
