/*
 * Writes serialized wallet bytes to the app's current storage with the current wallet key, off the
 * main thread. Progress onStart runs before and onEnd after, and the outcome then goes to the
 * callback.
 */
package com.selrelor.gritsafe.core;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;

class SaveWalletTask extends AsyncTask<ByteArrayOutputStream,Void,Boolean> {

    final WalletApplication app;
    final private ProgressListener progress;
    private final ResultCallback callback;

    public SaveWalletTask(WalletApplication app, ProgressListener progress, ResultCallback callback) {

        this.app = app;
        this.progress = progress;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {

        if (progress != null) {
            progress.onStart();
        }
    }

    @Override
    protected Boolean doInBackground(ByteArrayOutputStream... params) {

        return saveInBackground(params);
    }

    protected Boolean saveInBackground(ByteArrayOutputStream... params) {

        ByteArrayOutputStream os = params[0];
        // Both the storage and the key are read when the task runs, not when it was created.
        boolean success = app.getStorage().save(
                os, app.walletKey);

        if (success) {
            // A successful save ends the authenticated state, which also cancels any pending
            // delayed save; the next authentication schedules a new save.
            app.setAuthenticated(false, null);
        }

        return success;
    }

    @Override
    protected void onPostExecute(Boolean result) {

        finishSave(result);
    }

    protected void finishSave(Boolean result) {

        if (progress != null) {
            progress.onEnd();
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
