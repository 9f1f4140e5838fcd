/*
 * Loads the wallet off the main thread by calling tryLoad with the first key passed to execute,
 * with progress onStart before and onEnd after. The outcome then goes to the callback on the main
 * thread.
 */
package com.selrelor.gritsafe.core;

import android.os.AsyncTask;

class LoadWalletTask extends AsyncTask<String,Void,Boolean> {

    final WalletApplication app;
    private final ProgressListener progress;
    private final ResultCallback callback;

    public LoadWalletTask(WalletApplication app, ProgressListener progress, ResultCallback callback) {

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
    protected Boolean doInBackground(String... params) {

        return loadInBackground(params);
    }

    protected Boolean loadInBackground(String... params) {

        // Needs at least one parameter; only the first is used as the key.
        return app.tryLoad(params[0]);
    }

    @Override
    protected void onPostExecute(Boolean result) {

        finishLoad(result);
    }

    protected void finishLoad(Boolean result) {

        // Progress ends before the callback sees the result; both are optional.
        if (progress != null) {
            progress.onEnd();
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
