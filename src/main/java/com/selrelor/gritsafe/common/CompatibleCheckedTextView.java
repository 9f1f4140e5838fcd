/*
 * Records the check mark drawable each time it is set and returns that record from
 * getCheckMarkDrawable, so the getter answers from this class rather than from CheckedTextView.
 */
package com.selrelor.gritsafe.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class CompatibleCheckedTextView extends CheckedTextView
{
    private Drawable checkMark;

    public CompatibleCheckedTextView(Context ctx)
    {
        super(ctx);
    }

    public CompatibleCheckedTextView(Context ctx, AttributeSet attrs)
    {
        super(ctx, attrs);
    }

    public CompatibleCheckedTextView(Context ctx, AttributeSet attrs, int defStyle)
    {
        super(ctx, attrs, defStyle);
    }

    @Override
    public void setCheckMarkDrawable(Drawable d)
    {
        // Keep a handle of the drawable.
        this.checkMark = d;
        super.setCheckMarkDrawable(d);
    }

    @Override
    public Drawable getCheckMarkDrawable()
    {
        // Null until a drawable has been passed to setCheckMarkDrawable.
        return checkMark;
    }
}
