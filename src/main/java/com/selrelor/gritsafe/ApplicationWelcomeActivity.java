/*
 * Shows the welcome screen where the user picks a storage mode for the safe, or continues at once
 * when a mode is already stored. The chosen WalletStorage is kept in the static pendingSafe across
 * onResume, the button handlers and onActivityResult. tryUnlock first asks it to link an account.
 * openOrSetPassword runs when linkAccount returns false, or when the linking result comes back as
 * 256. It either switches to the existing safe and opens the main screen, or starts
 * ChangePasswordActivity to set a first password and finishes.
 */
package com.selrelor.gritsafe;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.actionbarsherlock.app.SherlockActivity;
import com.selrelor.gritsafe.core.LockActivityHelper;
import com.selrelor.gritsafe.core.WalletApplication;
import com.selrelor.gritsafe.core.WalletStorage;

public class ApplicationWelcomeActivity extends SherlockActivity {
	private LockActivityHelper sessionGuard;
	private WalletApplication app;
	/**
	 * Static, so the storage chosen before an account-linking activity is still there when
	 * onActivityResult runs; it is set back to null once the flow leaves this screen.
	 */
	private static WalletStorage pendingSafe;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent initIntent = getIntent();
		// Read before the wallet check. If a wallet is loaded and the screen was only brought to
		// the front of an existing task, it closes at once instead of showing the welcome layout.
		boolean broughtToFront = (initIntent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;

		app = (WalletApplication)getApplication();
		setTheme(StyleIds.GRITSafeThemeLight);
		super.onCreate(savedInstanceState);
		if (app.hasWallet() & broughtToFront) {
			finish();
		} else {
			// With readAgain false, setDefaultValues applies the XML defaults only if they were
			// never applied before, so existing user settings are kept.
			PreferenceManager.setDefaultValues(this, XmlIds.preferences, false);
			getSupportActionBar().hide();
			setContentView(LayoutIds.welcome_activity);
			this.sessionGuard = new LockActivityHelper(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		sessionGuard.detach();
	}

	@Override
	protected void onResume() {
		super.onResume();
		sessionGuard.attach(this);
		if (!app.getStorageType().equals("undefined")) {
			// A storage mode is already chosen - continue with it
			pendingSafe = app.getStorage();
			tryUnlock();
		}
	}
	
	public void createLocalSafe(View view) {
		pendingSafe = app.createStorage("local");
		tryUnlock();
	}
	
	public void connectToDropbox(View view) {
		pendingSafe = app.createStorage("dropbox");
		tryUnlock();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 256 from the storage continues to the password step; any other value
		// goes to the default handling.
		if (pendingSafe.handleActivityResult(this, requestCode, resultCode, data) == 256) {
			openOrSetPassword();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	private void tryUnlock() {
		// When linkAccount returns true, nothing more happens here until onActivityResult delivers
		// the linking result.
		if (!pendingSafe.linkAccount(this)) {
			openOrSetPassword();
		}
	}
	
	private void openOrSetPassword() {
		if (pendingSafe.exists()) {
			// Switch to the requested storage mode
			app.switchStorage(pendingSafe.getName(), false, null, null);
			// Cleared before leaving so a later resume cannot reuse this storage.
			pendingSafe = null;
			app.openMainScreen(this);
		} else {
			// Set the initial password
			Intent intent = new Intent(this, ChangePasswordActivity.class);
			intent.putExtra("com.selrelor.gritsafe.ChangePasswordActivity.showFirstTime", true);
			intent.putExtra("com.selrelor.gritsafe.ChangePasswordActivity.fileAccessorMode", pendingSafe.getName());
			// With CLEAR_TOP, an existing ChangePasswordActivity in the task is reused and the
			// activities above it are dropped, instead of stacking a second one.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			pendingSafe = null;
			finish();
		}
	}

}
