/*
 * Screen for changing the login password; it also sets the very first password when the
 * showFirstTime extra is true. In first-time mode the current-password field is hidden and the new
 * fields are enabled at once. Otherwise the new fields stay disabled until
 * PasswordEditorActionListener accepts the current password. PasswordStrengthWatcher watches both
 * new fields, calls updateStrength and enables the accept button. acceptPassword then saves the
 * wallet under the new password through the shared savingPopup, and PasswordCallback opens the
 * main screen afterwards.
 */
package com.selrelor.gritsafe;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrelor.gritsafe.common.ZoomActivity;
import com.selrelor.gritsafe.core.LockActivityHelper;
import com.selrelor.gritsafe.core.WalletApplication;

/**
 * Lets the user change the login password. It is also used for setting the initial password.
 */
public class ChangePasswordActivity extends ZoomActivity {
	/**
	 * Static, so a save in progress keeps its popup across activity instances; onResume attaches
	 * it to the current screen and onPause detaches it.
	 */
	private static final ProgressPopup savingPopup = ProgressPopup.forSaving();

	private LockActivityHelper sessionGuard;

	TextView errorMessage;
	TextView currentPassword;
	TextView newPassword;
	TextView confirmPassword;
	private TextView strengthLabel;
	private ImageView strengthIcon;
	Button acceptButton;
	View currentLabel;
	/**
	 * Strip of five icons side by side, one per strength level; decoded once in onCreate and cut
	 * into pieces in updateStrength.
	 */
	private Bitmap gradientBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(StyleIds.GRITSafeThemeLight);
		super.onCreate(savedInstanceState);
		this.sessionGuard = new LockActivityHelper(this);
		boolean firstTime = isFirstTime();
		getSupportActionBar().setTitle(firstTime ? StringIds.changepw_title_firsttime : StringIds.changepw_title);
		setContentView(LayoutIds.changepassword_activity);
		errorMessage = (TextView)findViewById(ViewIdResources.changepw_errormsg);
		currentLabel = findViewById(ViewIdResources.changepw_current_label);
		currentPassword = (TextView)findViewById(ViewIdResources.changepw_current);
		newPassword = (TextView)findViewById(ViewIdResources.changepw_new1);
		confirmPassword = (TextView)findViewById(ViewIdResources.changepw_new2);
		strengthLabel = (TextView)findViewById(ViewIdResources.changepw_strength);
		acceptButton = (Button)findViewById(ViewIdResources.changepw_accept);
		strengthIcon = (ImageView)findViewById(ViewIdResources.changepw_strengthIcon);
		gradientBitmap = BitmapFactory.decodeResource(getResources(), DrawableResources.pw_strength_gradient);
		if (firstTime) {
			((TextView)findViewById(ViewIdResources.changepw_intro)).setText(StringIds.changepw_intro_firsttime);
			currentLabel.setVisibility(View.GONE);
			currentPassword.setVisibility(View.GONE);
			newPassword.setEnabled(true);
			confirmPassword.setEnabled(true);
		} else {
			newPassword.setEnabled(false);
			confirmPassword.setEnabled(false);
			currentPassword.setOnEditorActionListener(new PasswordEditorActionListener(this));
		}
		// Both start hidden or disabled; in the shown code the accept button is enabled only by
		// PasswordStrengthWatcher.
		errorMessage.setVisibility(View.INVISIBLE);
		acceptButton.setEnabled(false);
		PasswordStrengthWatcher strengthWatcher = new PasswordStrengthWatcher(this);
		newPassword.addTextChangedListener(strengthWatcher);
		confirmPassword.addTextChangedListener(strengthWatcher);
		// Level -1 keeps the strength icon and label hidden until the first edit.
		updateStrength(0, -1);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sessionGuard.detach();
		savingPopup.detach();
	}

	@Override
	protected void onResume() {
		super.onResume();
		sessionGuard.attach(this);
		savingPopup.attach(this);
	}

	private boolean isFirstTime() {
		Bundle extras = getIntent().getExtras();
		// A missing extras bundle or a missing flag means an ordinary password change.
		return extras != null && extras.getBoolean("com.selrelor.gritsafe.ChangePasswordActivity.showFirstTime", false);
	}

	/**
	 * Updates the icon and the label to reflect the passed score value.
	 * @param score the password score
	 * @param level the strength level, or -1 to hide the icon and the label
	 */
	final void updateStrength(int score, int level) {
		if (level >= 0) {
			Resources resources = getResources();
			// level indexes the pw_strength string array and also picks the icon slice, so it must
			// lie from 0 to 4.
			String levelName = resources.getStringArray(ResourceIds.pw_strength)[level];
			// The gradient holds one icon for each of the five levels
			int iconWidth = gradientBitmap.getWidth() / 5;
			// For a gradient 500 pixels wide, each icon is 100 wide, so level 3 copies columns 300
			// to 399 at full height.
			Bitmap fragmentOfGradient = Bitmap.createBitmap(gradientBitmap, level * iconWidth,
				0, iconWidth, gradientBitmap.getHeight());
			BitmapDrawable icon = new BitmapDrawable(resources, fragmentOfGradient);
			// The score is shown one higher than estimated; for example, a score of 0 is displayed
			// as 1.
			String labelText = resources.getString(StringIds.changepw_pwstrength, levelName, score+1);
			strengthLabel.setVisibility(View.VISIBLE);
			strengthLabel.setText(labelText);
			strengthIcon.setVisibility(View.VISIBLE);
			strengthIcon.setImageDrawable(icon);
		} else {
			strengthLabel.setVisibility(View.INVISIBLE);
			strengthIcon.setVisibility(View.INVISIBLE);
		}
	}

	public void acceptPassword(View view) {
		// On first use, the app switches to the storage mode chosen on the welcome screen and
		// creates a new wallet before saving it under the new password.
		if (isFirstTime()) {
			openWithStoredMode();
		}
		WalletApplication app = (WalletApplication)getApplication();
		app.saveWalletAs(newPassword.getText().toString(), savingPopup, new PasswordCallback(this, app));
	}

	private void openWithStoredMode() {
		Bundle extras = getIntent().getExtras();
		WalletApplication app = (WalletApplication)getApplication();
		// The mode name comes from the fileAccessorMode extra set by ApplicationWelcomeActivity.
		app.switchStorage(extras.getString("com.selrelor.gritsafe.ChangePasswordActivity.fileAccessorMode"), false, null, null);
		app.newWallet();
	}


}
