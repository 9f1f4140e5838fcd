/*
 * A long press toggles the row's selection through the adapter. Returning true consumes the press,
 * so no regular item click follows it.
 */
package com.selrelor.gritsafe.tags;

import android.view.View;
import android.widget.AdapterView;

class EditTagsItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final EditTagsFragment fragment;

	EditTagsItemLongClickListener(final EditTagsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(final AdapterView<?> parent,
			final View view, final int position, final long id) {
		fragment.adapter.toggleItem(view);
		return true;
	}
}
