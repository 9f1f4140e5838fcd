package com.selrelor.gritsafe.prefs;

import android.widget.Toast;

import com.selrelor.gritsafe.StringIds;
import com.selrelor.gritsafe.core.ResultCallback;
import com.selrelor.gritsafe.core.WalletApplication;

/**
 * Nimmt das Ergebnis der Speicher-Umstellung entgegen, die in den Prefs
 * angestoßen wurde.
 */
class StorageSwitchCallback implements ResultCallback {

	final GRITSafePrefsActivity activity;
	final WalletApplication app;
	final boolean overwrite;

	StorageSwitchCallback(GRITSafePrefsActivity activity,
			WalletApplication app, boolean overwrite) {
		this.activity = activity;
		this.app = app;
		this.overwrite = overwrite;
	}

	@Override
	public void onResult(boolean success) {
		if (success) {
			if (overwrite) {
				// After loading the incoming file, the wallet screen is reopened so it shows the
				// new data.
				app.openLoginScreen(activity, true);
			}
		} else {
			// Looked up again because the activity that started the switch may be gone; with
			// another screen or none on top, the one that started it is used.
			GRITSafePrefsActivity topActivity = app.getCurrentActivity() instanceof GRITSafePrefsActivity
					? (GRITSafePrefsActivity) app.getCurrentActivity() : activity;
			topActivity.refreshStorageSummary();
			Toast.makeText(topActivity, StringIds.pref_filestorage_switch_error,
					Toast.LENGTH_LONG).show();
		}
		// Clears static state on both outcomes, so a later switch starts fresh.
		GRITSafePrefsActivity.storageHelper = null;
		GRITSafePrefsActivity.switchListener = null;
	}
}
