/*
 * Sets up and runs a Google Play license check for a fragment's activity and acts on the outcome.
 * startCheck must run before checkAccess, because it creates the handler, callback and checker
 * that checkAccess and LicenseCallback use. The handler is bound to the thread that calls
 * startCheck. LicenseCallback posts ShowDialogRunnable or ShowErrorRunnable. The dialog's result
 * returns through onDialogButton, which retries, opens the store listing, or finishes the
 * activity.
 */
package com.selrelor.gritsafe.license;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.selrelor.gritsafe.StringIds;
import com.selrelor.gritsafe.common.ConfirmDialogFragment;

public class LicenseHelper {
    // Generate 20 random bytes, and put them here.
    private static final byte[] salt = new byte[]{
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    /**
     * Captured once at construction and shared with LicenseCallback and both runnables for
     * isFinishing checks, strings, toasts and finishing.
     */
    final SherlockFragmentActivity activity;
    /**
     * Null until startCheck runs; LicenseCallback posts its runnables to this handler.
     */
    Handler handler;
    private final SherlockFragment fragment;
    private LicenseChecker licenseChecker;
    private LicenseCheckerCallback licenseCallback;
    /**
     * Records which dialog version was last shown, so onDialogButton knows whether the positive
     * button means retry or buy.
     */
    private boolean retry;

    /**
     * The fragment must already be attached to an activity, because getSherlockActivity is read
     * here and kept.
     */
    public LicenseHelper(SherlockFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getSherlockActivity();
    }

    public void startCheck() {
        handler = new Handler();

        // Try to use more data here. ANDROID_ID is a single point of attack.
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Library calls this when it's done.
        licenseCallback = new LicenseCallback(this);
        // Construct the LicenseChecker with a Policy.
        licenseChecker = new LicenseChecker(activity,
                new LicensePolicy(activity, new AESObfuscator(
                        salt, activity.getPackageName(), deviceId)),
                "BASE64_PUBLIC_KEY_PLACEHOLDER");
    }

    public void checkAccess() {
        licenseChecker.checkAccess(licenseCallback);
    }

    public void releaseChecker() {
        if (licenseChecker != null) {
            // The null check allows release even when startCheck never ran, as happens when
            // LicenseFragment found no network.
            licenseChecker.a();
        }
    }

    void showInvalidLicenseDialog(boolean retry) {
        this.retry = retry;

        int message = retry ?
                StringIds.unlicensed_dialog_retry_body :
                StringIds.unlicensed_dialog_body;

        int buttonText = retry ?
                StringIds.retry_button :
                StringIds.buy_button;

        // Request code 7406 is the one LicenseFragment.onActivityResult routes back to
        // onDialogButton.
        ConfirmDialogFragment.showDialog(fragment, "invalidLicenseDialog",
                7406,
                StringIds.unlicensed_dialog_title,
                message,
                buttonText,
                StringIds.quit_button, false);
    }

    public void onDialogButton(int resultCode) {
        switch (resultCode) {
            // if positive, then either buy or retry
            case Activity.RESULT_OK: {
                // Retrying reuses the checker and callback built in startCheck.
                if (retry)
                    checkAccess();
                else {
                    // Opens this app's own store listing, built from its package name.
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName()));
                    activity.startActivity(marketIntent);
                }
                break;
            }

            // otherwise quit since user cancelled
            case Activity.RESULT_CANCELED: {
                // quit
                activity.finish();
                // Result codes other than OK and CANCELED are ignored and leave the dialog result
                // unhandled.
                break;
            }
        }
    }
}
