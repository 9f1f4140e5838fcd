package com.selrelor.gritsafe.core;

/**
 * Fires the delayed save without a callback once the save delay expires.
 */
class ReloadCallback implements SaveCallback {

    final WalletApplication app;
    final ProgressListener listener;

    ReloadCallback(WalletApplication app, ProgressListener listener) {
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void onSaveDue() {
        app.saveToStorage(false, listener, null);
    }
}
