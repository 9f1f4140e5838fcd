package com.selrelor.gritsafe.detailsedit;

import android.view.View;
import android.widget.ScrollView;

/**
 * Scrolls the given scroll view to the bottom and focuses the given view.
 */
final class ScrollToViewTask implements Runnable {
    final ScrollView scrollView;
    final View target;

    /* package */ ScrollToViewTask(ScrollView scrollView, View target) {
        this.scrollView = scrollView;
        this.target = target;
    }

    public void run() {
        // Scrolling down first brings the newest row into view, and focusing the target then
        // places the cursor in it.
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        target.requestFocus();
    }
}
