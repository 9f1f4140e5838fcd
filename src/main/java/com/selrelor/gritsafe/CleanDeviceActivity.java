/*
 * Offers buttons that reset local state on the device, each reporting the outcome in a short
 * toast. One removes only the storage-mode preference, and one clears every preference except the
 * storage mode. One unlinks the Dropbox account through the Dropbox Sync API using the app's key
 * and secret, and one deletes the wallet file from the app's private files directory.
 */
package com.selrelor.gritsafe;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.dropbox.sync.android.DbxAccountManager;
import com.selrelor.gritsafe.core.DropboxSettings;
import com.selrelor.gritsafe.core.WalletApplication;

import java.io.File;

public class CleanDeviceActivity extends SherlockActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(ThemeHelper.getThemeResource(this));
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(LayoutIds.cleandevice_activity);
	}
	
	public void clearStorageModePrefs(View view) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplication());
		SharedPreferences.Editor editor = prefs.edit();
		// Only this key is removed; every other preference stays in place.
		editor.remove("com.selrelor.gritsafe.filestorage");
		editor.commit();
		Toast.makeText(this, "StorageMode gel\u00f6scht", Toast.LENGTH_SHORT).show();
	}
	
	public void clearAllPrefs(View view) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplication());
		// Read before clear() so the mode can be written back in the same edit. On commit,
		// SharedPreferences applies clear before the other edits, so the putString survives.
		String prefsMode = prefs.getString("com.selrelor.gritsafe.filestorage", null);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		if (prefsMode != null) editor.putString("com.selrelor.gritsafe.filestorage", prefsMode);
		editor.commit();
		Toast.makeText(this, "Alle Prefs au\u00dfer Speichermodus gel\u00f6scht", Toast.LENGTH_SHORT).show();
	}
	
	public void unlinkDropbox(View view) {
		WalletApplication app = (WalletApplication)getApplication();
		DropboxSettings preferences = app.createDropboxSettings();
		DbxAccountManager dba = DbxAccountManager.getInstance(app, preferences.getAppKey(), preferences.getAppSecret());
		// unlink runs only when an account is linked; otherwise the toast says nothing is
		// connected.
		if (dba.hasLinkedAccount()) {
			dba.unlink();
			Toast.makeText(this, "DropBox unlink erfolgreich", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "DropBox ist nicht verbunden", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void removeWallet(View view) {
		String walletFileName = "GRITSafeWallet.gsw";
		// getFileStreamPath resolves the name inside the app's private files directory, where
		// openFileOutput also writes.
		File file = getFileStreamPath(walletFileName);
		if (file.exists()) {
			file.delete();
			Toast.makeText(this, "Wallet gel\u00f6scht", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "Wallet auf diesem Device nicht vorhanden", Toast.LENGTH_SHORT).show();
		}
	}

}
