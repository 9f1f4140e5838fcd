/*
 * Refreshes the card adapter when a removal animation reports completion, rebuilding the filtered
 * list after cards were deleted.
 */
package com.selrelor.gritsafe.overview;

import com.selrelor.gritsafe.common.CompletionCallback;

class CardRefreshListener implements CompletionCallback {
    final CardAdapter adapter;

    CardRefreshListener(CardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onComplete() {
        adapter.refresh();
    }
}
