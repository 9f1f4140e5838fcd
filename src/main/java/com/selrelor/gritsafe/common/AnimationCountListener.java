/*
 * Counts a translation animation in the animator's shared runningCount. The count rises when the
 * animation starts and falls when it ends, and the callback fires when the count returns to zero.
 * That moment can come from this listener or from an ItemAnimationListener sharing the same
 * counter.
 */
package com.selrelor.gritsafe.common;

import android.view.animation.Animation;

class AnimationCountListener implements Animation.AnimationListener
{
    final ListRemovalAnimator animator;
    final CompletionCallback callback;

    AnimationCountListener(ListRemovalAnimator animator, CompletionCallback callback)
    {
        this.animator = animator;
        this.callback = callback;
    }
    
    @Override
    public void onAnimationStart(Animation animation)
    {
        animator.runningCount++;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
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
