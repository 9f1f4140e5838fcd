/*
 * Receives license check results for LicenseHelper and forwards them to the helper's handler as
 * runnables, so the dialog or toast is shown on the handler's thread. Nothing is posted once the
 * activity is finishing.
 */
package com.selrelor.gritsafe.license;

import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.selrelor.gritsafe.StringIds;

class LicenseCallback implements LicenseCheckerCallback {
    final LicenseHelper helper;

    LicenseCallback(LicenseHelper helper) {
        this.helper = helper;
    }

    public void a(int reason) {
        // Do nothing
    }

    public void b(int reason) {
        if (!helper.activity.isFinishing()) {
            // A reason of 291 selects the retry version of the invalid-license dialog; any other
            // reason shows the buy version.
            boolean retry = (reason == 291);
            // show the dialog on the handler's thread
            helper.handler.post(new ShowDialogRunnable(this, retry));
        }
    }

    public void c(int errorCode) {
        if (!helper.activity.isFinishing()) {
            String result = String.format(helper.activity.getString(StringIds.licensing_error), errorCode);
            helper.handler.post(new ShowErrorRunnable(this, result));
        }
    }
}
