/*
 * Runs on the helper's handler thread: it shows the licensing error text as a long toast, then
 * finishes the helper's activity.
 */
package com.selrelor.gritsafe.license;

import android.widget.Toast;

class ShowErrorRunnable implements Runnable {

    final LicenseCallback callback;
    final String message;

    ShowErrorRunnable(LicenseCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    public void run() {
        Toast.makeText(callback.helper.activity, message, Toast.LENGTH_LONG).show();
        callback.helper.activity.finish();
    }
}
