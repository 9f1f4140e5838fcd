package com.selrelor.gritsafe;

import com.selrelor.gritsafe.core.ResultCallback;
import com.selrelor.gritsafe.core.WalletApplication;

/**
 * Returns to the login once the wallet has been saved with the new password.
 */
class PasswordCallback implements ResultCallback {
	
	final ChangePasswordActivity activity;
	final WalletApplication application;
	
	PasswordCallback(ChangePasswordActivity activity, final WalletApplication app) {
		this.activity = activity;
		this.application = app;
	}

	/**
	 * Opens the main screen whether or not the save succeeded.
	 */
	@Override
	public void onResult(boolean success) {
		application.openMainScreen(activity);
	}
}
