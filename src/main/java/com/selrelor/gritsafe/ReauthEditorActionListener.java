/*
 * Handles the editor action on the re-authentication screen: when the typed text equals the wallet
 * key it clears the lock, which starts the relock timeout, and closes the activity; otherwise it
 * shows the error message.
 */
package com.selrelor.gritsafe;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selrelor.gritsafe.core.LockManager;
import com.selrelor.gritsafe.core.WalletApplication;

class ReauthEditorActionListener implements TextView.OnEditorActionListener {
	final ReauthenticateActivity activity;
	final WalletApplication app;
	
	ReauthEditorActionListener(ReauthenticateActivity activity, WalletApplication app){
		this.activity = activity;
		this.app = app;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (v.getText().toString().equals(app.getWalletKey())){
			LockManager manager = app.getLockManager();
			manager.setLocked(false);
			activity.finish();
		} else  {
			activity.errorMessage.setVisibility(View.VISIBLE);
		}
		// Returns true in both cases, so the action always counts as handled.
		return true;
	}

}
