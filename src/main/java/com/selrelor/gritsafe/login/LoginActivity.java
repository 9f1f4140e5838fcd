/*
 * Lock screen that loads the wallet either from a typed password or, after an external update,
 * automatically from a stored wallet key. Both paths set the shared static pendingAction to 100
 * and pass WalletApplication.loadWallet a callback. The callback writes 101 or 102 when no
 * activity is current, and onResume turns those codes into opening the main screen or showing the
 * error and re-authenticate texts. The static loadingPopup and the state tracker are attached in
 * onResume and detached in onPause, so they follow whichever instance is resumed.
 */
package com.selrelor.gritsafe.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrelor.gritsafe.LayoutIds;
import com.selrelor.gritsafe.ProgressPopup;
import com.selrelor.gritsafe.StringIds;
import com.selrelor.gritsafe.ThemeHelper;
import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.common.ZoomActivity;
import com.selrelor.gritsafe.core.LockActivityHelper;
import com.selrelor.gritsafe.core.BannerCallbacks;
import com.selrelor.gritsafe.core.WalletApplication;
import com.selrelor.gritsafe.license.LicenseFragment;

public class LoginActivity extends ZoomActivity {
   
    /**
     * Being static, one popup is shared by every instance of this activity; onResume and onPause
     * rebind it to the instance being resumed or paused.
     */
    private static final ProgressPopup loadingPopup = ProgressPopup.forLoading();
    // 100: login running, 101: login succeeded while away, 102: login failed while away
    static int pendingAction = 0;
    private LockActivityHelper stateTracker;

    // true if the activity was started after an external update
    private boolean externalUpdate;

    TextView errorView;

    private BannerCallbacks bannerCallbacks;

    @Override
    protected void onCreate(Bundle bundle) {
        // The theme is set before super.onCreate and setContentView so it applies to the views
        // inflated afterwards.
        setTheme(ThemeHelper.getThemeResource(this));
        super.onCreate(bundle);
        
        stateTracker = new LockActivityHelper(this);
        getSupportActionBar().setTitle(StringIds.login_title);
        LicenseFragment.showLicenseFragment(this);

        Bundle extras = getIntent().getExtras();
        // A missing extras bundle counts as no external update.
        externalUpdate = extras != null
                && extras.getBoolean("com.selrelor.gritsafe.EXTERNAL_UPDATE", false);
        setContentView(LayoutIds.login_activity);
        errorView = (TextView) findViewById(ViewIdResources.login_errormsg);
        errorView.setVisibility(View.INVISIBLE);
        EditText passwordEdit = (EditText) findViewById(ViewIdResources.login_password);
        // The keyboard action in the password field starts a login through PasswordEditorListener.
        passwordEdit.setOnEditorActionListener(new PasswordEditorListener(this));

        WalletApplication walletApp = (WalletApplication) getApplication();
        // bannerCallbacks must be set before showDialog, because onCreateDialog and
        // onActivityResult both use it.
        bannerCallbacks = walletApp.createBannerCallbacks();
        // When Play services are not ready, the setup dialog is shown at once; its id must match
        // the case in onCreateDialog.
        if (!bannerCallbacks.isPlayServicesAvailable(this)) {
            showDialog(17185);
        }
    
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Any other dialog id falls through to the default handling.
        switch (id) {
            case 17185:
               return bannerCallbacks.createErrorDialog(this);  
        }
        return super.onCreateDialog(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the banner callbacks can finish any setup flow they started from the dialog.
        bannerCallbacks.onActivityResult(this, requestCode, resultCode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stateTracker.detach();
        loadingPopup.detach();
    }

    @Override
    protected void onResume() {
        super.onResume();
        stateTracker.attach(this);
        loadingPopup.attach(this);

        // a login succeeded while the activity was away
        if (pendingAction == 101) {
            // Cleared before navigating so the main screen is opened only once for this success.
            pendingAction = 0;
            ((WalletApplication) getApplication()).openMainScreen(this);
        } else {
            if (pendingAction == 102) {
                // The error message stays visible until PasswordEditorListener hides it on the
                // next attempt.
                errorView.setVisibility(View.VISIBLE);
            }

            // Only an activity started with the external-update extra tries an automatic reload.
            if (externalUpdate) {
                TextView welcomeText = (TextView) findViewById(ViewIdResources.login_welcomemsg);
                // The trying text is shown first; it stays while a load is running (100) and is
                // replaced just below for a failure (102).
                welcomeText.setText(StringIds.login_reload_trying);
                if (pendingAction == 0) {
                    // Only when nothing is pending; with 100 a load is already running, so a
                    // second one is not started.
                    autoLogin();
                } else if (pendingAction == 102) {
                    welcomeText.setText(StringIds.login_reload_reauthenticate);
                }
            }
        }
    }

    /**
     * Reloads the wallet with the key held by WalletApplication, so no password is typed; the
     * outcome is handled by AutoLoginCallback.
     */
    private void autoLogin() {
        WalletApplication application = (WalletApplication) getApplication();
        String walletKey = application.getWalletKey();
        // Without a stored wallet key there is nothing to reload; the user must type a password.
        if (walletKey == null || walletKey.isEmpty()) {
            return;
        }

        // Marked as running before the load begins, so a resume during the load does not start
        // another one.
        pendingAction = 100;
        application.loadWallet(walletKey, loadingPopup,
                new AutoLoginCallback(this, application));
    }

    /* package */final void login(String password) {
        // Same running state as the automatic reload; PasswordLoginCallback handles the outcome.
        pendingAction = 100;
        WalletApplication application = (WalletApplication) getApplication();
        application.loadWallet(password, loadingPopup,
                new PasswordLoginCallback(this, application));
    }

    /**
     * No super call, so the default back handling never runs here.
     */
    @Override
    public void onBackPressed() {
        // back is ignored on the lock screen
    }

}
