package com.selrelor.gritsafe.detailsedit;

import android.animation.LayoutTransition;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Ensures the given field is visible after the layout is updated.
 */
/* package */ class ScrollHelper {

    /**
     * On API 11 and later, layouts may animate through a LayoutTransition, so the scroll waits for
     * it to end. Older versions have no transitions and scroll straight away.
     */
    public static void scrollToView(ViewGroup itemParent, View child) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            scrollAfterLayoutTransition(itemParent, child);
        }
        else {
            scrollParentToView(itemParent, child);
        }
    }

    /**
     * Posts a task that scrolls the parent scroll view to the bottom and
     * focuses the child.
     */
    static void scrollParentToView(ViewGroup itemParent, View child) {
        // The item parent's direct parent must be a ScrollView, otherwise this cast throws.
        ScrollView scrollHolder = (ScrollView)itemParent.getParent();
        // Posting defers the scroll until the pending layout pass has run, so the new row exists
        // and the bottom has moved.
        scrollHolder.post(new ScrollToViewTask(scrollHolder, child));
    }

    private static void scrollAfterLayoutTransition(ViewGroup itemParent, View child) {
        // Scroll to show the field after the layout is redrawn.
        // Layout transitions animate rows into view, so instead scroll after the transition
        // is finished.
        LayoutTransition transitioner = itemParent.getLayoutTransition();
        if(transitioner != null) {
            // A new listener is added on every call; it removes itself when its transition ends.
            transitioner.addTransitionListener(new ScrollOnTransitionEndListener(itemParent, child));
        }
        else { // No layout transition is set, so scroll without waiting for one.
            scrollParentToView(itemParent, child);
        }
    }
}
