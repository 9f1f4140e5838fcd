/*
 * Animates the removal of several rows from a list or other view group. Each removed row that is
 * on screen slides out. The rows between and after them slide up by the total height of the
 * visible removed rows above them. All animations share runningCount with their listeners, so the
 * completion callback runs once, after the last one ends, or right away when nothing was animated.
 */
package com.selrelor.gritsafe.common;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import java.util.BitSet;

public class ListRemovalAnimator
{
    private int animDuration;
    /**
     * Number of animations started but not yet ended; changed only by the two listener classes.
     */
    int runningCount = 0;

    public ListRemovalAnimator()
    {
        setLongDuration(false);
    }

    public void setLongDuration(boolean enable)
    {
        // Durations are in milliseconds: 250 by default, 4500 when the long duration is enabled.
        animDuration = enable ? 4500 : 250;
    }
    
    public void animateRemoval(ViewGroup viewGroup,
                               int count,
                               BitSet removals,
                               ItemAccessor itemAccessor,
                               CompletionCallback callback)
    {
        boolean noAnimation = true;

        int first = (viewGroup instanceof ListView) ? ((ListView)viewGroup).getFirstVisiblePosition() : 0;
        int yOffset = 0;
        int nextRemoval;
        int prevRemoval;

        // Start animation of all removed positions.
        for (nextRemoval=removals.nextSetBit(0), prevRemoval=-1;
            nextRemoval >= 0;
            prevRemoval=nextRemoval, nextRemoval=removals.nextSetBit(nextRemoval+1))
        {
            View view = viewGroup.getChildAt(nextRemoval - first);
            if (view != null)
            {
                animateOut(view, nextRemoval, itemAccessor, callback);
                noAnimation = false;
            }
            else if (itemAccessor != null)
            {
                // A removed row off screen has no view to animate, so its item is fetched and
                // released at once.
                itemAccessor.releaseItem(itemAccessor.getItemAt(nextRemoval));
            }

            if (prevRemoval >= 0)
            {
                // Rows between the previous removal and this one move up by the heights collected
                // so far. For example, with first visible position 0, removals {1, 3} and 50 px
                // rows, row 2 moves -50 and, after the loop, rows from 4 up to count move -100.
                if (animateTranslation(viewGroup, prevRemoval+1-first, nextRemoval-first, -yOffset, callback))
                {
                    noAnimation = false;
                }
            }
            // Only visible removed rows add height, since an off screen row leaves no gap on
            // screen.
            yOffset = (view != null) ? yOffset+view.getHeight() : yOffset;
        }

        if (animateTranslation(viewGroup, prevRemoval+1-first, count-first, -yOffset, callback))
        {
            noAnimation = false;
        }

        if (noAnimation && callback != null)
        {
            callback.onComplete();
        }
    }

    private boolean animateTranslation(ViewGroup viewGroup, int first, int last, int yOffset, CompletionCallback callback)
    {
        boolean animated = false;

        for (int ii=first; ii < last; ii++)
        {
            // The ii values are child indices: the callers subtract the first visible position,
            // and rows off screen give no child.
            View view = viewGroup.getChildAt(ii);
            if (view != null)
            {
                Animation translate = new TranslateAnimation(0, 0, 0, yOffset);
                translate.setAnimationListener(new AnimationCountListener(this, callback));
                translate.setDuration(animDuration);
                translate.setFillAfter(false);
                view.startAnimation(translate);

                animated = true;
            }
        }

        return animated;
    }

    private void animateOut(View view, int index, ItemAccessor itemAccessor, CompletionCallback callback)
    {
        Animation anim = AnimationUtils.makeOutAnimation(view.getContext(), false);
        anim.setAnimationListener(new ItemAnimationListener(this, itemAccessor, index, callback));
        anim.setFillAfter(true);
        anim.setDuration(animDuration);
        view.startAnimation(anim);
    }
}
