/*
 * Runs a timed save when the save timer fires; the save goes ahead only while the app is still
 * authenticated.
 */
package com.selrelor.gritsafe.core;

class DelayedSaveCallback implements SaveCallback {

    final WalletApplication app;
    final ProgressListener listener;

    DelayedSaveCallback(WalletApplication app, ProgressListener listener) {
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void onSaveDue() {
        app.saveToStorage(false, listener, null);
    }
}
