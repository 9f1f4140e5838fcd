/*
 * Keeps an ImageView square by measuring it as usual and then setting the height equal to the
 * measured width, so the width from the parent's spec decides both sides.
 */
package com.selrelor.gritsafe.color;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ColorSquareView extends ImageView
{
    public ColorSquareView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public ColorSquareView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ColorSquareView(Context context)
    {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Keep the height and width the same.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
