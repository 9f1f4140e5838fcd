/*
 * Forwards any click on the view it is attached to into the owning overview fragment's tag filter
 * dialog.
 */
package com.selrelor.gritsafe.overview;

import android.view.View;

class OverviewClickListener implements View.OnClickListener {

	final OverviewFragment owner;
	
	OverviewClickListener(final OverviewFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.showTagFilterDialog();
	}
}
