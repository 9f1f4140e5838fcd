/*
 * Checks the current password typed into ChangePasswordActivity when the user triggers the editor
 * action, by comparing it with the wallet key held by WalletApplication. A match hides the
 * current-password field and unlocks the two new-password fields. A mismatch shows the
 * wrong-password message and keeps those fields disabled.
 */
package com.selrelor.gritsafe;

import android.app.Application;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selrelor.gritsafe.core.WalletApplication;

class PasswordEditorActionListener implements TextView.OnEditorActionListener {

	final ChangePasswordActivity activity;
	
	PasswordEditorActionListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
		Application app = activity.getApplication();
		String expected = ((WalletApplication)app).getWalletKey();
		// The comparison is an exact, case-sensitive String.equals.
		if (textView.getText().toString().equals(expected)) {
			activity.errorMessage.setVisibility(View.INVISIBLE);
			activity.newPassword.setEnabled(true);
			activity.confirmPassword.setEnabled(true);
			activity.currentPassword.setVisibility(View.GONE);
			activity.currentLabel.setVisibility(View.GONE);
			activity.newPassword.requestFocus();
		} else {
			activity.errorMessage.setVisibility(View.VISIBLE);
			activity.errorMessage.setText(StringIds.pw_wrong);
			activity.newPassword.setEnabled(false);
			activity.confirmPassword.setEnabled(false);
		}
		// Returning true consumes the action in both cases, so the keyboard's default action does
		// not also run.
		return true;
	}

}
