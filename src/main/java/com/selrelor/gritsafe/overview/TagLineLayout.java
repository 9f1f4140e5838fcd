package com.selrelor.gritsafe.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out its children in lines, starting a new line when the width is used up.
 */
public class TagLineLayout extends LinearLayout {
    public TagLineLayout(Context context) {
        super(context);
    }

    public TagLineLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public TagLineLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    /**
     * Each child is measured unbounded, at its own wanted size, and lines are summed to give the
     * height; the width is always the full spec size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The available width
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int availHeight = MeasureSpec.getSize(heightMeasureSpec);
        // An unspecified spec lets each child take its natural size, so a child is never squeezed
        // to fit a line.
        int columnSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // The height of the completed lines
        int wrapHeight = 0;
        // The current line's width and height
        int lineWidth = 0;
        int lineHeight = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Reuse the same column spec for all children
            measureChildWithMargins(child, columnSpec, 0, columnSpec, 0);
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            // The size of the child plus the dreaded margins
            int childWidth = child.getMeasuredWidth() + layoutParams.leftMargin
                    + layoutParams.rightMargin;
            // The bottom margin is added only to the line height below, so childHeight holds the
            // top margin alone.
            int childHeight = child.getMeasuredHeight() + layoutParams.topMargin;

            // If we don't fit on the current line, start a new line
            if (lineWidth + childWidth > width) {
                lineWidth = 0;
                // The line height is added to the wrap height
                wrapHeight += lineHeight;
                lineHeight = 0;
            }
            // The width of the current line
            lineWidth += childWidth;
            // The tallest child sets the current line height
            lineHeight = Math.max(lineHeight, childHeight + layoutParams.bottomMargin);
        }

        // The last line's height is added to the wrap height
        int measuredHeight = wrapHeight + lineHeight;

        // Flag the height as too small when the parent limits it
        if (measuredHeight > availHeight && heightMode != MeasureSpec.UNSPECIFIED) {
            // MEASURED_STATE_TOO_SMALL tells the parent that the wanted height did not fit.
            setMeasuredDimension(width, measuredHeight | MEASURED_STATE_TOO_SMALL);
        } else {
            setMeasuredDimension(width, measuredHeight);
        }

    }

    /**
     * First records the free space left on each line, then places every child of a line starting
     * at that space, so lines are right aligned.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        List<Integer> wrapPositions = new ArrayList<Integer>();
        int lineWidth = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            if (lineWidth + childWidth + layoutParams.leftMargin + layoutParams.rightMargin > r - l) {
                // The space left at the end of the line; it becomes the left offset
                // of the line's first child
                wrapPositions.add(r - l - lineWidth);
                lineWidth = 0;
            }
            lineWidth += childWidth + layoutParams.leftMargin + layoutParams.rightMargin;

        }
        // Add the space remaining on the last line
        wrapPositions.add(r - l - lineWidth);

        // Position children
        int leftSpace = wrapPositions.get(0);

        int topOffset = 0;
        int line = 0;
        int lineHeight = 0;
        for (int i = 0, j = getChildCount(); i < j; i++) {
            View child = getChildAt(i);

            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Wrap to the next line if the child would pass the right edge
            if (leftSpace + childWidth + layoutParams.leftMargin + layoutParams.rightMargin > r - l) {
                line++;
                leftSpace = wrapPositions.get(line);
                topOffset += lineHeight;
                lineHeight = 0;
            }
            // The tallest child of the line so far sets the line height
            lineHeight = Math.max(lineHeight, childHeight + layoutParams.topMargin
                    + layoutParams.bottomMargin);

            // The child is placed inside its margins, at its measured size.
            int left = leftSpace + layoutParams.leftMargin;
            // The top offset is used by subsequent rows to position their children down
            int top = topOffset + layoutParams.topMargin;
            child.layout(left, top, left + childWidth, top + childHeight);

            // Move past the width just used by the last child
            leftSpace += layoutParams.leftMargin + childWidth + layoutParams.rightMargin;
        }
    }
}
