/*
 * Waits in the background for the first sync of a newly linked Dropbox account while a dialog
 * shows on the activity.
 */
package com.selrelor.gritsafe.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.dropbox.sync.android.DbxAccountManager;
import com.dropbox.sync.android.DbxFileSystem;
import com.selrelor.gritsafe.StringIds;

import java.io.IOException;

class LinkAccountTask extends AsyncTask<Void,Void,Void> {

    private final DbxAccountManager accountManager;
    private final Activity activity;
    private ProgressDialog progressDialog;

    public LinkAccountTask(DbxAccountManager accountManager, Activity activity) {

        this.accountManager = accountManager;
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {

        // Indeterminate and not cancelable, so the user cannot dismiss it before the sync ends.
        progressDialog = ProgressDialog.show(activity, "",
                activity.getResources().getString(StringIds.popup_syncing), true, false);
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // An IOException is ignored, so the task ends and the dialog closes whether or not the
            // sync succeeded.
            DbxFileSystem.forAccount(accountManager.getLinkedAccount()).awaitFirstSync();
        } catch (IOException e) {

        }

        return null;
    }

    @Override
    protected void onPostExecute(Void v) {

        progressDialog.dismiss();
    }
}
