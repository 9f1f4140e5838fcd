/*
 * A solid color fill that reports the checkmark drawable's intrinsic size, so a tag's color swatch
 * takes the same space as the checkmark it alternates with.
 */
package com.selrelor.gritsafe.tags;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

class CheckmarkDrawable extends ColorDrawable {
	private final Drawable checkmark;
	final EditTagsAdapter adapter;

	public CheckmarkDrawable(final EditTagsAdapter adapter, final int color, final Drawable checkmark) {
		super(color);
		this.adapter = adapter;
		this.checkmark = checkmark;
	}

	@Override
	public int getIntrinsicHeight() {
		return checkmark.getIntrinsicHeight();
	}

	@Override
	public int getIntrinsicWidth() {
		return checkmark.getIntrinsicWidth();
	}
}
