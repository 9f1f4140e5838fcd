/*
 * Extends GridView so its measured width fits the grid exactly. The column count, column width and
 * horizontal spacing are recorded as they are set and combined in onMeasure. The height from
 * GridView's own measuring is kept.
 */
package com.selrelor.gritsafe.color;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ColorGridView extends GridView
{
    /**
     * These three fields hold the last values passed to the overridden setters and stay 0 until
     * then.
     */
    private int columnWidth;
    private int horizontalSpacing;
    private int numColumns;

    public ColorGridView(Context ctx)
    {
        super(ctx);
    }

    public ColorGridView(Context ctx, AttributeSet attrs)
    {
        super(ctx, attrs);
    }

    public ColorGridView(Context ctx, AttributeSet attrs, int defStyle)
    {
        super(ctx, attrs, defStyle);
    }

    @Override
    public void setNumColumns(int numColumns)
    {
        this.numColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    @Override
    public void setColumnWidth(int columnWidth)
    {
        this.columnWidth = columnWidth;
        super.setColumnWidth(columnWidth);
    }

    @Override
    public void setHorizontalSpacing(int horizontalSpacing)
    {
        this.horizontalSpacing = horizontalSpacing;
        super.setHorizontalSpacing(horizontalSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        int desiredHeight =  getMeasuredHeight();
        
        // The width covers all columns, the horizontal spacing between them and the horizontal padding.
        int desiredWidth = numColumns * columnWidth + (numColumns - 1) * horizontalSpacing + getListPaddingLeft() + getListPaddingRight();
        // Worked example: 6 columns of 40 px, 4 px spacing and 8 px padding on each side give 6*40
        // + 5*4 + 16 = 276 px, whatever width the parent's spec offered.
        setMeasuredDimension(desiredWidth, desiredHeight);
    }
}
