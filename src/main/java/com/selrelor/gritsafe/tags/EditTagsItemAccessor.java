/*
 * Lets the removal animator read tags by position and release them. Releasing deletes the tag from
 * the wallet, and the adapter's list changes only on its next refresh.
 */
package com.selrelor.gritsafe.tags;

import com.selrelor.gritsafe.common.ItemAccessor;
import com.selrelor.gritsafe.model.Tag;

class EditTagsItemAccessor implements ItemAccessor {
	final EditTagsAdapter adapter;

	EditTagsItemAccessor(final EditTagsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public Object getItemAt(final int i) {
		return getTag(i);
	}

	@Override
	public void releaseItem(final Object item) {
		deleteTag((Tag) item);
	}

	public void deleteTag(final Tag tag) {
		adapter.app.getWallet().deleteTag(tag);
	}

	public Tag getTag(final int i) {
		return adapter.getTagAt(i);
	}
}
