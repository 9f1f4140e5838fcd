/*
 * Reloads the adapter from the wallet once the removal animation reports completion.
 */
package com.selrelor.gritsafe.tags;

import com.selrelor.gritsafe.common.CompletionCallback;

class EditTagsRefreshListener implements CompletionCallback {
	final EditTagsAdapter adapter;

	EditTagsRefreshListener(final EditTagsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onComplete() {
		adapter.refresh();
	}
}
