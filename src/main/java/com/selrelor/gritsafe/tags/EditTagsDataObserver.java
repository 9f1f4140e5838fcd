package com.selrelor.gritsafe.tags;

import android.database.DataSetObserver;
import android.widget.TextView;

/**
 * Keeps the empty-list text in step with the adapter, calling updateEmptyView on every data
 * change.
 */
class EditTagsDataObserver extends DataSetObserver {
	final EditTagsFragment fragment;
	final TextView textView;

	EditTagsDataObserver(final EditTagsFragment fragment,
			final TextView textView) {
		this.fragment = fragment;
		this.textView = textView;
	}

	@Override
	public void onChanged() {
		fragment.updateEmptyView(fragment.adapter.isEmpty(), fragment.listView, textView);
	}
}
