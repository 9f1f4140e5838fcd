/*
 * Scrolls the ScrollView holding the fragment's item list so that a view is shown, but only when
 * the view's hit rectangle is not fully inside the visible area.
 */
package com.selrelor.gritsafe.detailsedit;

import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

class ScrollToViewRunnable implements Runnable { /* package */
    final EditCardDetailsFragment fragment;
    final View view;
    final boolean alignTop;

    ScrollToViewRunnable(EditCardDetailsFragment fragment, View view,
            boolean alignTop) {
        this.fragment = fragment;
        this.view = view;
        this.alignTop = alignTop;
    }

    @Override
    public void run() {
        ScrollView sv = (ScrollView) fragment.itemList.getParent();
        Rect scrollBounds = new Rect();
        Rect itemBounds = new Rect();
        sv.getDrawingRect(scrollBounds);
        view.getHitRect(itemBounds);
        if (!scrollBounds.contains(itemBounds)) {
            // With alignTop, the view's top goes to the top edge; otherwise its bottom meets the
            // bottom edge, so a bottom of 900 in a 400-high viewport scrolls to 500.
            sv.scrollTo(0, alignTop ? view.getTop() : view.getBottom()
                    - scrollBounds.height());
        }
    }
};
