package com.selrelor.gritsafe.tags;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.selrelor.gritsafe.ViewFactory;

/**
 * Hands view creation back to the activity, so inflation goes through its default onCreateView.
 */
class EditTagsViewFactory implements ViewFactory {
	final EditTagsActivity activity;

	EditTagsViewFactory(final EditTagsActivity activity) {
		this.activity = activity;
	}

	@Override
	public View createView(final String name, final Context context,
			final AttributeSet attrs) {
		return activity.createDefaultView(name, context, attrs);
	}
}
