/*
 * After each edit of either new-password field, recomputes the strength of the first field and
 * decides whether ChangePasswordActivity's accept button may be enabled. A fresh
 * PasswordStrengthEstimator scores the text. The checks then run in a fixed order, so only the
 * first failing rule shows its message: empty, too short, level below 2, fields differ.
 */
package com.selrelor.gritsafe;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.selrelor.gritsafe.password.PasswordStrengthEstimator;

/**
 * A TextWatcher which tests password strength after every keypress during new password entry.
 */
class PasswordStrengthWatcher implements TextWatcher {

	final ChangePasswordActivity activity;
	
	PasswordStrengthWatcher(ChangePasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String first = activity.newPassword.getText().toString();
		String second = activity.confirmPassword.getText().toString();
		// isMinLengthReached is queried on this same estimator right after estimate(first).
		PasswordStrengthEstimator estimator = new PasswordStrengthEstimator();
		int score = estimator.estimate(first);
		int level = estimator.toLevel(score);
		boolean empty = first.length() == 0;
		// An empty first field passes -1 to hide the strength display.
		activity.updateStrength(score, empty ? -1 : level);
		if (empty) {
			activity.errorMessage.setVisibility(View.INVISIBLE);
			activity.acceptButton.setEnabled(false);
		} else if (!estimator.isMinLengthReached()) {
			activity.errorMessage.setVisibility(View.VISIBLE);
			activity.errorMessage.setText(StringIds.pw_short);
			activity.acceptButton.setEnabled(false);
		} else if (level < 2) {
			activity.errorMessage.setVisibility(View.VISIBLE);
			activity.errorMessage.setText(StringIds.pw_weak);
			activity.acceptButton.setEnabled(false);
		} else if (!first.equals(second)) {
			activity.errorMessage.setVisibility(View.VISIBLE);
			activity.errorMessage.setText(StringIds.pw_mismatch);
			activity.acceptButton.setEnabled(false);
		} else {
			activity.acceptButton.setEnabled(true);
			activity.errorMessage.setVisibility(View.INVISIBLE);
		}
	}

}
