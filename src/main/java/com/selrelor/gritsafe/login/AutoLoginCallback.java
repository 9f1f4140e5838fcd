/*
 * Receives the result of the automatic wallet reload that LoginActivity starts after an external
 * update, and turns it into a value of LoginActivity.pendingAction. When no activity is current,
 * the result is parked as 101 or 102 for onResume to act on. Otherwise success opens the main
 * screen, and failure replaces the welcome text with the re-authenticate message.
 */
package com.selrelor.gritsafe.login;

import android.widget.TextView;

import com.selrelor.gritsafe.StringIds;
import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.core.ResultCallback;
import com.selrelor.gritsafe.core.WalletApplication;

class AutoLoginCallback implements ResultCallback {
    final LoginActivity loginActivity;
    final WalletApplication application;

    AutoLoginCallback(LoginActivity activity, WalletApplication application) {
        loginActivity = activity;
        this.application = application;
    }

    @Override
    public void onResult(boolean success) {
        // The result is applied to the activity the application reports as current, not to the
        // stored loginActivity field; the cast assumes that activity is a LoginActivity.
        LoginActivity currentActivity = (LoginActivity) application.getCurrentActivity();
        if (currentActivity == null) {
            LoginActivity.pendingAction = success ? 101 : 102;
        } else if (success) {
            // Reset to 0 so a later onResume neither opens the main screen again nor shows the
            // failure state.
            LoginActivity.pendingAction = 0;
            application.openMainScreen(currentActivity);
        } else {
            LoginActivity.pendingAction = 102;
            // The text is set on the current activity; pendingAction 102 also stops another
            // automatic reload on resume.
            TextView welcomeText =
                    (TextView) currentActivity.findViewById(ViewIdResources.login_welcomemsg);
            welcomeText.setText(StringIds.login_reload_reauthenticate);
        }
    }
}
