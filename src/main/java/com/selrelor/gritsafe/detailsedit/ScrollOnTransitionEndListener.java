package com.selrelor.gritsafe.detailsedit;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

/**
 * Runs after the layout transition has ended.
 */
final class ScrollOnTransitionEndListener
    implements LayoutTransition.TransitionListener {

    final ViewGroup group;
    final View target;

    /* package */ ScrollOnTransitionEndListener(ViewGroup group, View target) {
        this.group = group;
        this.target = target;
    }

    public void startTransition(LayoutTransition transition, ViewGroup container,
                                View view, int transitionType) {
    }

    /**
     * This can fire once for each animated child, so the listener removes itself at the first one;
     * left in place it would scroll to and focus its row again after every later change, even
     * after the row was deleted.
     */
    public void endTransition(LayoutTransition transition, ViewGroup container,
                              View view, int transitionType) {
        transition.removeTransitionListener(this);
        // The scroll is posted rather than run at once, so it happens after the layout the
        // transition leaves behind.
        ScrollHelper.scrollParentToView(group, target);
    }
}
