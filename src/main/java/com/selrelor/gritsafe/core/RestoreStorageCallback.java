/*
 * Finishes a storage switch that copied the wallet: on success the old storage is cleared, and on
 * failure it becomes the app's storage again. The result is always forwarded to next, which must
 * not be null.
 */
package com.selrelor.gritsafe.core;

class RestoreStorageCallback implements ResultCallback {

    final WalletApplication app;
    final WalletStorage oldStorage;
    final ResultCallback next;

    RestoreStorageCallback(WalletApplication app, WalletStorage oldStorage, ResultCallback next) {

        this.app = app;
        this.oldStorage = oldStorage;
        this.next = next;
    }

    @Override
    public void onResult(boolean result) {

        if (result) {
            oldStorage.clear();
        } else {
            app.storage = oldStorage;
        }
        next.onResult(result);
    }
}
