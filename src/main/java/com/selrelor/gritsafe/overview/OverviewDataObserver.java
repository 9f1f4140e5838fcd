/*
 * Keeps an overview list's empty-state view in step with its adapter: on every data change the
 * owning fragment shows or hides it, using the adapter's current emptiness.
 */
package com.selrelor.gritsafe.overview;

import android.database.DataSetObserver;
import android.widget.TextView;

class OverviewDataObserver extends DataSetObserver {

	final OverviewFragment owner;

	final TextView emptyView;

	OverviewDataObserver(OverviewFragment owner, TextView emptyView) {
		this.owner = owner;
		this.emptyView = emptyView;
	}

	@Override
	public void onChanged() {
		owner.showEmptyState(owner.adapter.isEmpty(), owner.listView, emptyView);
	}
}
