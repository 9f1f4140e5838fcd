/*
 * Tracks one row's slide-out animation. At the start it fetches the row's item from the accessor
 * and counts the animation in the animator's shared runningCount. At the end it releases that
 * item, lowers the count and calls the callback once the count is zero.
 */
package com.selrelor.gritsafe.common;

import android.view.animation.Animation;

class ItemAnimationListener implements Animation.AnimationListener
{
    final ListRemovalAnimator animator;
    final ItemAccessor accessor;
    final int position;
    final CompletionCallback callback;
    private Object item;

    ItemAnimationListener(ListRemovalAnimator animator, ItemAccessor accessor,
                               int position, CompletionCallback completionCallback)
    {
        this.animator = animator;
        this.accessor = accessor;
        this.position = position;
        this.callback = completionCallback;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        // Reset so that a missing accessor leaves no item from an earlier run.
        item = null;
        if (accessor != null)
        {
            item = accessor.getItemAt(position);
        }
        animator.runningCount++;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        if (accessor != null)
        {
            accessor.releaseItem(item);
        }
        animator.runningCount--;

        if (animator.runningCount == 0 && callback != null)
        {
            callback.onComplete();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
