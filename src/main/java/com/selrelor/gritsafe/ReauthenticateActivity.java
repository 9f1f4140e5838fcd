/*
 * Asks for the password again on a screen that the back button cannot leave.
 * ReauthEditorActionListener checks the entry, and ReauthTextWatcher hides the error as the user
 * types. If no wallet is loaded, at creation or on any resume, the app is restarted instead. Its
 * LockActivityHelper is created with false and attached only while the screen is resumed.
 */
package com.selrelor.gritsafe;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrelor.gritsafe.common.ZoomActivity;
import com.selrelor.gritsafe.core.LockActivityHelper;
import com.selrelor.gritsafe.core.WalletApplication;

public class ReauthenticateActivity extends ZoomActivity {

	private LockActivityHelper sessionGuard;
	/**
	 * Read by ReauthTextWatcher; left null when onCreate restarts the app.
	 */
	TextView errorMessage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(ThemeHelper.getThemeResource(this));
		super.onCreate(savedInstanceState);
		this.sessionGuard = new LockActivityHelper(this, false);
		getSupportActionBar().setTitle(StringIds.login_title);
		WalletApplication app = (WalletApplication)getApplication();
		// Without a wallet the layout is never set, so the views below exist only when a wallet is
		// loaded.
		if (!app.hasWallet()) {
			app.restartApp(this);
		} else {
			setContentView(LayoutIds.reauthenticate_activity);
			errorMessage = (TextView)findViewById(ViewIdResources.rea_errormsg);
			errorMessage.setVisibility(View.INVISIBLE);
			EditText passwordText = (EditText)findViewById(ViewIdResources.rea_password);
			passwordText.setOnEditorActionListener(new ReauthEditorActionListener(this, app));
			passwordText.addTextChangedListener(new ReauthTextWatcher(this));
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back is disabled on this screen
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
		WalletApplication app = (WalletApplication)getApplication();
		// Checked again on each resume, because the wallet may be gone when the user returns to
		// this screen.
		if (!app.hasWallet()) {
			app.restartApp(this);
		}
	}
	
}
