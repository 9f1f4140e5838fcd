package com.selrelor.gritsafe.core;

/**
 * Unlocks the lock manager whatever the save outcome, then forwards it.
 */
class UnlockCallback implements ResultCallback {

    final WalletApplication app;
    final ResultCallback next;

    UnlockCallback(WalletApplication app, ResultCallback next) {
        this.app = app;
        this.next = next;
    }

    @Override
    public void onResult(boolean result) {

        // The lock is released first, so it is cleared even if next throws.
        app.getLockManager().setLocked(false);
        next.onResult(result);
    }
}
