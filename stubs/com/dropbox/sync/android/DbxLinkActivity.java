// Stand-in for the Dropbox Sync API's link screen: opened by DbxAccountManager.startLink, it marks
// the account linked and finishes with RESULT_OK. It must be declared in the app's manifest.
package com.dropbox.sync.android;

import android.app.Activity;
import android.os.Bundle;

public class DbxLinkActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This links at once with no sign-in, unlike the Dropbox flow.
		DbxAccountManager.link(getApplicationContext());
		setResult(RESULT_OK);
		finish();
	}
}
