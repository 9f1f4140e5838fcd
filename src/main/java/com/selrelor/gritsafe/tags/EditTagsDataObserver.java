/*
 * Shows or hides the empty view whenever the adapter's data changes, by passing the adapter's
 * emptiness and the list view to the fragment.
 */
package com.selrelor.gritsafe.tags;

import android.database.DataSetObserver;
import android.widget.TextView;

class EditTagsDataObserver extends DataSetObserver {
	final EditTagsFragment fragment;
	final TextView emptyView;

	EditTagsDataObserver(final EditTagsFragment fragment,
			final TextView emptyView) {
		this.fragment = fragment;
		this.emptyView = emptyView;
	}

	@Override
	public void onChanged() {
		fragment.updateEmptyView(fragment.adapter.isEmpty(), fragment.listView, emptyView);
	}
}
