package com.selrelor.gritsafe.core;

/**
 * Unlocks the sync manager whatever the save outcome, then forwards it.
 */
class ResetSyncCallback implements ResultCallback {

    final WalletApplication app;
    final ResultCallback next;

    ResetSyncCallback(WalletApplication app, ResultCallback next) {
        this.app = app;
        this.next = next;
    }

    @Override
    public void onResult(boolean result) {

        app.getSyncManager().setLocked(false);
        next.onResult(result);
    }
}
