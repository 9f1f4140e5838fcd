/*
 * Carries the retry flag to the handler thread and there has the callback's helper show the
 * invalid-license dialog.
 */
package com.selrelor.gritsafe.license;

class ShowDialogRunnable implements Runnable {
    final LicenseCallback callback;
    final boolean retry;

    ShowDialogRunnable(LicenseCallback callback, boolean retry) {
        this.callback = callback;
        this.retry = retry;        
    }

    public void run() {
        callback.helper.showInvalidLicenseDialog(retry);
    }
}
