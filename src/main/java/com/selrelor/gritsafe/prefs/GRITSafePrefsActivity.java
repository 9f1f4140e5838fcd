/*
 * Settings screen that keeps preference summaries in step with stored values and drives switching
 * the wallet's storage backend. onCreate restarts the app when no wallet is loaded, otherwise it
 * builds the screen and fills the summaries. onResume and onPause attach and detach the auto-lock
 * controller and progress popup, and register the change listener only while the screen is
 * visible. A storage change creates a helper and asks it to link an account, then either continues
 * at once or resumes through onActivityResult. The public on...Clicked(Preference) methods match
 * the signature ButtonPreference looks up by reflection.
 */
package com.selrelor.gritsafe.prefs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.actionbarsherlock.view.MenuItem;
import com.selrelor.gritsafe.ChangePasswordActivity;
import com.selrelor.gritsafe.CreditsLicenseIds;
import com.selrelor.gritsafe.LayoutIds;
import com.selrelor.gritsafe.ProgressPopup;
import com.selrelor.gritsafe.StringIds;
import com.selrelor.gritsafe.ThemeHelper;
import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.XmlIds;
import com.selrelor.gritsafe.common.WebviewActivity;
import com.selrelor.gritsafe.common.ZoomPreferenceActivity;
import com.selrelor.gritsafe.core.LockActivityController;
import com.selrelor.gritsafe.core.ResultCallback;
import com.selrelor.gritsafe.core.WalletApplication;
import com.selrelor.gritsafe.core.WalletStorage;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

public class GRITSafePrefsActivity extends ZoomPreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Static, so one popup is shared by every instance of this screen; attach and detach bind it
	 * to whichever instance is resumed.
	 */
	private static final ProgressPopup progressPopup = ProgressPopup
			.forSaving();

	private LockActivityController autoLock;
	private WalletApplication app;
	/**
	 * Set by theme or search-action changes; onStop then reopens the main screen.
	 */
	private boolean dirty = false;

	/**
	 * Non-null only while a storage switch is under way; onActivityResult checks it, and the
	 * switch callback or a cancelled link resets it.
	 */
	static WalletStorage storageHelper = null;
	/**
	 * The pending switch callback; StorageSwitchCallback sets both static fields back to null when
	 * it runs.
	 */
	static ResultCallback switchListener = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate so it applies to the views created there.
		setTheme(ThemeHelper.getThemeResource(this));
		super.onCreate(savedInstanceState);
		app = (WalletApplication) getApplication();
		// Created before the wallet check, since onResume and onPause use it without a null check
		// even on the restart path.
		autoLock = new LockActivityController(this);

		// The summaries read wallet data, such as the password timestamp, so without a wallet the
		// app is restarted instead.
		if (!app.hasWallet()) {
			app.restartApp(this);
			return;
		}

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// GUI aufbauen
		addPreferencesFromResource(XmlIds.preferences);
		updateLockTimeoutSummary();
		updateSaveDelaySummary();
		updateFileStorageSummary();
		updateScaleSummary();
		updateAboutSummary();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (dirty) {
			app.openMainScreen(this);
		}
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		if (autoLock != null) {
			autoLock.relock();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		autoLock.detach();
		progressPopup.detach();

		// Unregistered here and registered again in onResume, so summary updates and relocks react
		// only while the screen is in the foreground.
		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		autoLock.attach(this);
		progressPopup.attach(this);

		// Checked again after attaching, so onPause can still detach the controller and popup
		// after a restart.
		if (!app.hasWallet()) {
			app.restartApp(this);
			return;
		}

		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		// Refreshed on every resume, since ChangePasswordActivity, started from this screen, can
		// change the wallet timestamp.
		updatePasswordSummary();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Theme and search-action only mark the screen dirty; both lock settings restart the lock
		// timer through relock; keys not listed here change nothing.
		if (key.equals("com.selrelor.gritsafe.theme")
				|| key.equals("com.selrelor.gritsafe.showsearchaction")) {
			dirty = true;
		} else if (key.equals("com.selrelor.gritsafe.locktimeout")) {
			updateLockTimeoutSummary();
			autoLock.relock();
		} else if (key.equals("com.selrelor.gritsafe.lockifinactive")) {
			autoLock.relock();
		} else if (key.equals("com.selrelor.gritsafe.savedelay")) {
			updateSaveDelaySummary();
		} else if (key.equals("com.selrelor.gritsafe.filestorage")) {
			updateFileStorageSummary();
			// The summary shows the new choice at once; if the switch fails or is cancelled,
			// refreshStorageSummary restores the stored one.
			onFileStorageChanged();
		} else if (key.equals("com.selrelor.gritsafe.common.scale")) {
			updateScaleSummary();
		}
	}

	public void onChangePasswordClicked(Preference preference) {
		startActivity(new Intent(this, ChangePasswordActivity.class));
	}

	public void onAboutClicked(Preference preference) {
		Intent viewResource = new Intent(this, WebviewActivity.class);
		viewResource.putExtra("com.selrelor.gritsafe.INTENT_EXTRA_WEBVIEW_RESOURCE_ID",
				CreditsLicenseIds.credits);
		startActivity(viewResource);
	}

	public void onLicenseClicked(Preference preference) {
		Intent viewResource = new Intent(this, WebviewActivity.class);
		viewResource.putExtra("com.selrelor.gritsafe.INTENT_EXTRA_WEBVIEW_RESOURCE_ID",
				CreditsLicenseIds.license);
		startActivity(viewResource);
	}

	public void onScaleClicked(Preference preference) {
		// The same id onCreateDialog maps to the font-scale slider dialog.
		showDialog(27392);
	}

	private void onFileStorageChanged() {
		ListPreference listPreference = (ListPreference) findPreference("com.selrelor.gritsafe.filestorage");
		String storageName = listPreference.getValue();

		// jetzt speicher-helper besorgen
		storageHelper = app.createStorage(storageName);
		// Must run after storageHelper is set, because it and startStorageSwitch dereference it.
		ensureStorageReady();
	}

	private void ensureStorageReady() {
		// wenn nicht schon etwas verlinkt ist, dann wird jetzt ums recht gebeten
		if (!storageHelper.linkAccount(this)) {
			startStorageSwitch();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper maps the result to a code; 256 continues the switch, 291 restores the old
		// value, other codes go to super, as does any result with no switch under way.
		int storageResult = storageHelper == null ? 0 : storageHelper.handleActivityResult(this, requestCode,
				resultCode, data);

		switch (storageResult) {
		case 256:
			startStorageSwitch();
			break;

		case 291:
			refreshStorageSummary(); // alte wahl wiederherstellen
			// Clearing the helper ends the switch, so later activity results go straight to super.
			storageHelper = null;
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void startStorageSwitch() {
		// Only when both are true is the user asked; otherwise overwrite is whether the incoming
		// file exists and keepCurrent whether the wallet has data. For example, a new empty
		// storage with a filled wallet gives (false, true).
		boolean incomingFileExists = storageHelper.exists();
		boolean currentDataAvailable = !app.getWallet().isEmpty();

		// wenn beides vorhanden ist, dann nachfragen
		if (incomingFileExists && currentDataAvailable) {
			showDialog(1783);
		} else {
			// sonst ohne nachfrage umstellen
			switchStorage(incomingFileExists, currentDataAvailable);
		}
	}

	final void switchStorage(boolean overwrite, boolean keepCurrent) {
		// A fresh callback for each switch; with overwrite true, a successful switch opens the
		// login screen.
		switchListener = new StorageSwitchCallback(this, app, overwrite);
		app.switchStorage(storageHelper.getName(), keepCurrent, progressPopup,
				switchListener);
	}

	final void refreshStorageSummary() {
		// UI auf den aktuell gespeicherten wert aktualisieren
		ListPreference listPref = (ListPreference) findPreference("com.selrelor.gritsafe.filestorage");
		// Resets the list to the storage the app actually uses, undoing the user's pick after a
		// failed or cancelled switch.
		listPref.setValue(app.getStorage().getName());
		updateFileStorageSummary();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Yes calls switchStorage(true, false), taking the incoming file; No calls
		// switchStorage(false, true), keeping the current data.
		case 1783:
			// YES = Use New
			// NO = Keep Current
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setMessage(StringIds.pref_filestorage_switch_file_exists);
			builder.setCancelable(true);
			builder.setPositiveButton(
					StringIds.pref_filestorage_switch_file_exists_use_incoming,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							switchStorage(true, false);
						}
					});
			builder.setNegativeButton(
					StringIds.pref_filestorage_switch_file_exists_use_current,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							switchStorage(false, true);
						}
					});
			dialog = builder.create();
			break;
		case 27392:
			builder = new AlertDialog.Builder(this);

			LayoutInflater layoutInflater = getLayoutInflater();
			View dialogView = layoutInflater.inflate(
					LayoutIds.prefs_fontscale_dialogview, null);
			final SeekBar sb = (SeekBar) dialogView
					.findViewById(ViewIdResources.fontscale_slider);

			float zoomLevel = getPreferenceScreen().getSharedPreferences()
					.getFloat("com.selrelor.gritsafe.common.scale", 1.0f);
			sb.setMax(10);
			// Slider steps are tenths above 1.0, so progress 0 to 10 covers scales 1.0 to 2.0; a
			// stored 1.5 gives progress 5.
			sb.setProgress((int) ((zoomLevel - 1.0f) * 10));
			sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					// Only user drags are saved, not changes made in code.
					if (fromUser) {
						// Progress 5 gives offset 0.5 and scale 1.5. Each move is committed at
						// once, which fires onSharedPreferenceChanged and refreshes the scale
						// summary.
						float offset = sb.getProgress() / 10.0f;
						float scale = 1.0f + offset;

						SharedPreferences.Editor prefsEditor = getPreferenceScreen()
								.getSharedPreferences().edit();
						prefsEditor.putFloat("com.selrelor.gritsafe.common.scale", scale);
						prefsEditor.commit();
					}
				}
			});

			// Dialog zusammenkleben
			builder.setMessage(StringIds.pref_choose_scale)
					.setCancelable(true).setView(dialogView)
					.setPositiveButton(android.R.string.ok, null);

			// OK has no listener because every slider move is already saved; it only closes the
			// dialog.
			dialog = builder.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	private void updatePasswordSummary() {
		Preference changeMasterPw = findPreference("com.selrelor.gritsafe.changemasterpw");
		String pattern = getResources().getString(
				StringIds.pref_change_master_password_summ);

		Date modified = app.getWallet().getTimestamp();
		String lastChange = DateFormat.getDateInstance(DateFormat.MEDIUM)
				.format(modified);
		// The pattern takes one String.format argument: the wallet timestamp as a medium date in
		// the default locale.
		changeMasterPw.setSummary(String.format(pattern, lastChange));
	}

	private void updateAboutSummary() {
		Preference about = findPreference("com.selrelor.gritsafe.about");

		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);

			String name = pInfo.applicationInfo.loadLabel(getPackageManager())
					.toString();
			String version = pInfo.versionName;
			String text = name + " Version " + version + "\n\u00A9 Paul Weber 2013";
			about.setSummary(text);
		} catch (PackageManager.NameNotFoundException e) {
			// summary stays unset
		}
	}

	private void updateLockTimeoutSummary() {
		ListPreference timeoutPref = (ListPreference) findPreference("com.selrelor.gritsafe.locktimeout");
		// getEntry gives the label shown for the stored value, not the value itself.
		timeoutPref.setSummary(timeoutPref.getEntry());
	}

	private void updateSaveDelaySummary() {
		ListPreference savepref = (ListPreference) findPreference("com.selrelor.gritsafe.savedelay");
		String saveDelaySummPattern = getResources().getString(
				StringIds.pref_savedelay_summ);
		// Uses MessageFormat {0} placeholders, unlike the String.format pattern for the password
		// summary.
		savepref.setSummary(MessageFormat.format(saveDelaySummPattern,
				savepref.getEntry()));
	}

	private void updateFileStorageSummary() {
		ListPreference filestoragepref = (ListPreference) findPreference("com.selrelor.gritsafe.filestorage");
		String fileStorageSummPattern = getResources().getString(
				StringIds.pref_filestorage_summ);
		filestoragepref.setSummary(MessageFormat.format(
				fileStorageSummPattern, filestoragepref.getEntry()));
	}

	private void updateScaleSummary() {
		Preference scalepref = findPreference("com.selrelor.gritsafe.common.scale");
		String scaleSummPattern = getResources().getString(
				StringIds.pref_scale_summ);
		float scaleprefValue = getPreferenceScreen().getSharedPreferences()
				.getFloat("com.selrelor.gritsafe.common.scale", 1f);
		// The float goes through MessageFormat's number formatting, so a scale such as 1.5 is
		// shown in the default locale's format.
		scalepref.setSummary(MessageFormat.format(scaleSummPattern,
				scaleprefValue));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the action-bar home item is handled, by closing this screen; returning false leaves
		// other items to other handlers.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return false;
		}
	}

}
