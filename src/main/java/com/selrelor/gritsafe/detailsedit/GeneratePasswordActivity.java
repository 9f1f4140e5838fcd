/*
 * Lets the user pick a password length and character classes, generates a password with them and
 * returns it to the caller. Settings come from default shared preferences in onCreate and are
 * pushed to the seek bar and check boxes by applyControls. On every pause they are read back from
 * the controls and saved, so the last choices come back next time. generatePasswordPressed shows a
 * fresh password; okPressed returns the shown text as RESULT_OK under the RESULT extra.
 */
package com.selrelor.gritsafe.detailsedit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.selrelor.gritsafe.CommandIds;
import com.selrelor.gritsafe.LayoutIds;
import com.selrelor.gritsafe.OptionsMenuHelper;
import com.selrelor.gritsafe.StringIds;
import com.selrelor.gritsafe.ThemeHelper;
import com.selrelor.gritsafe.ViewFactory;
import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.common.ZoomActivity;
import com.selrelor.gritsafe.core.LockActivityController;
import com.selrelor.gritsafe.password.PasswordGenerator;

public class GeneratePasswordActivity extends ZoomActivity {
    /**
     * readControls does not touch this value; it is package-private, so code in this package, such
     * as the length listener that gets this activity, can set it directly.
     */
    int passwordLength;
    private boolean useUpperCase;
    private boolean useLowerCase;
    private boolean useDigits;
    private boolean useSpecialChars;

    private OptionsMenuHelper menuHelper;
    private LockActivityController autoLock;
    private PasswordGenerator passwordGenerator;
    private SeekBar lengthBar;
    TextView lengthLabel;
    private CompoundButton upperCaseBox;
    private CompoundButton lowerCaseBox;
    private CompoundButton digitsBox;
    private CompoundButton specialCharsBox;
    private TextView generatedPassword;
    private final ViewFactory viewFactory = new GeneratePasswordViewFactory(this);

    public GeneratePasswordActivity() {
        // One generator per activity instance, built before onCreate and reused for every press.
        passwordGenerator = new PasswordGenerator();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        setTheme(ThemeHelper.getThemeResource(this));
        super.onCreate(savedInstanceState);
        menuHelper = new OptionsMenuHelper(this, getSupportMenuInflater());
        autoLock = new LockActivityController(this);
        setContentView(LayoutIds.generate_password);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(StringIds.password_generator_title);
        lengthBar = (SeekBar)findViewById(ViewIdResources.password_length);
        lengthLabel = (TextView)findViewById(ViewIdResources.password_length_label);
        upperCaseBox = (CompoundButton)findViewById(ViewIdResources.use_uppercase);
        lowerCaseBox = (CompoundButton)findViewById(ViewIdResources.use_lowercase);
        digitsBox = (CompoundButton)findViewById(ViewIdResources.use_digits);
        specialCharsBox = (CompoundButton)findViewById(ViewIdResources.use_specials);
        generatedPassword = (TextView)findViewById(ViewIdResources.generated_pw);
        // Progress runs 0 to 24 and is offset by 6, so lengths range from 6 to 30; the default
        // length 8 becomes progress 2.
        lengthBar.setMax(24);
        // The listener is attached before applyControls sets the progress, so that call reaches it
        // whenever the progress actually changes.
        lengthBar.setOnSeekBarChangeListener(new PasswordLengthListener(GeneratePasswordActivity.this));
        loadPreferences();
        applyControls();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        return menuHelper.inflateMenu(menu, CommandIds.generatepassword_commands);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The result stays whatever was set before; Activity's default is RESULT_CANCELED,
                // which the card editor ignores.
                finish();
                break;
            default:
                if(!menuHelper.onMenuItemSelected(item)) {
                    if(!super.onOptionsItemSelected(item))
                        handled = false;
                }
        }
        return handled;
    }

    @Override public void onUserInteraction() {
        super.onUserInteraction();
        if(autoLock != null)
            autoLock.relock();
    }

    @Override protected void onResume() {
        super.onResume();
        autoLock.attach(this);
    }

    @Override protected void onPause() {
        super.onPause();
        autoLock.detach();
        menuHelper.collapseSearch();
        // Controls are read before saving so the stored flags match the boxes as last left, even
        // if no password was generated.
        readControls();
        savePreferences();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return menuHelper != null ? menuHelper.createView(name, context, attrs, viewFactory) : super.onCreateView(name, context, attrs);
    }

    View createDefaultView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    private void loadPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults used when nothing is stored: length 8, upper case, lower case and digits on,
        // special characters off.
        passwordLength = prefs.getInt("com.selrelor.gritsafe.detailsedit.pwLength", 8);
        useUpperCase = prefs.getBoolean("com.selrelor.gritsafe.detailsedit.useUpperCase", true);
        useLowerCase = prefs.getBoolean("com.selrelor.gritsafe.detailsedit.useLowerCase", true);
        useDigits = prefs.getBoolean("com.selrelor.gritsafe.detailsedit.useDigits", true);
        useSpecialChars = prefs.getBoolean("com.selrelor.gritsafe.detailsedit.useSpecialChars", false);
    }

    private void savePreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("com.selrelor.gritsafe.detailsedit.pwLength", passwordLength);
        editor.putBoolean("com.selrelor.gritsafe.detailsedit.useUpperCase", useUpperCase);
        editor.putBoolean("com.selrelor.gritsafe.detailsedit.useLowerCase", useLowerCase);
        editor.putBoolean("com.selrelor.gritsafe.detailsedit.useDigits", useDigits);
        editor.putBoolean("com.selrelor.gritsafe.detailsedit.useSpecialChars", useSpecialChars);
        // commit writes synchronously, so the values are stored before onPause returns.
        editor.commit();
    }

    private void readControls() {
        useUpperCase = upperCaseBox.isChecked();
        useLowerCase = lowerCaseBox.isChecked();
        useDigits = digitsBox.isChecked();
        useSpecialChars = specialCharsBox.isChecked();
    }

    private void applyControls() {
        // the seek bar starts at the minimum password length of 6; at that length setProgress
        // changes nothing and the listener does not run, so the label is set here
        lengthBar.setProgress(passwordLength - 6);
        lengthLabel.setText(Integer.toString(passwordLength));
        upperCaseBox.setChecked(useUpperCase);
        lowerCaseBox.setChecked(useLowerCase);
        digitsBox.setChecked(useDigits);
        specialCharsBox.setChecked(useSpecialChars);
    }

    public void generatePasswordPressed(View v) {
        // Reading the boxes first makes each press use their current states rather than the ones
        // loaded at start.
        readControls();
        CharSequence result = passwordGenerator.generate(passwordLength, useUpperCase, useLowerCase, useDigits, useSpecialChars);
        generatedPassword.setText(result);
    }

    public void okPressed(View v) {
        Intent result = new Intent();
        // The shown text is returned as it is, so it may be empty; the card editor ignores an
        // empty result.
        result.putExtra("com.selrelor.gritsafe.detailsedit.GeneratePasswordActivity.RESULT", generatedPassword.getText().toString());
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
