/*
 * Turns a long press on a list row into a selection toggle on the owning fragment's adapter,
 * passing the row view rather than its position.
 */
package com.selrelor.gritsafe.overview;

import android.view.View;
import android.widget.AdapterView;

/**
 * long click -> toggle item
 */
class OverviewLongClickListener implements AdapterView.OnItemLongClickListener {

	final OverviewFragment owner;

	OverviewLongClickListener(final OverviewFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		owner.adapter.toggleItem(view);
		// Returning true consumes the long press, so Android does not also deliver a normal item
		// click.
		return true;
	}
}
