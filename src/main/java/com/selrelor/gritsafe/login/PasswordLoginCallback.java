/*
 * Applies the result of a password login. When no activity is current it parks the result in
 * LoginActivity.pendingAction; otherwise it opens the main screen on success or shows the error
 * text on failure. It matches AutoLoginCallback except for the failure branch.
 */
package com.selrelor.gritsafe.login;

import android.view.View;
import android.widget.TextView;

import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.core.ResultCallback;
import com.selrelor.gritsafe.core.WalletApplication;

class PasswordLoginCallback implements ResultCallback {
    final LoginActivity loginActivity;
    final WalletApplication application;

    PasswordLoginCallback(LoginActivity activity, WalletApplication application) {
        loginActivity = activity;
        this.application = application;
    }

    @Override
    public void onResult(boolean success) {
        LoginActivity currentActivity = (LoginActivity) application.getCurrentActivity();
        if (currentActivity == null) {
            LoginActivity.pendingAction = success ? 101 : 102;
        } else if (success) {
            LoginActivity.pendingAction = 0;
            application.openMainScreen(currentActivity);
        } else {
            // Only the error message is shown on this branch; pendingAction is not changed here.
            TextView errorMsg = (TextView) currentActivity.findViewById(ViewIdResources.login_errormsg);
            errorMsg.setVisibility(View.VISIBLE);
        }
    }
}
