// Stand-in for the Dropbox Sync API's DbxAccountManager: keeps whether an account is linked in the
// app's own SharedPreferences file "dropbox-stand-in"; linking goes through DbxLinkActivity.
package com.dropbox.sync.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class DbxAccountManager {

	private static final String PREFS = "dropbox-stand-in";
	private static final String LINKED = "linked";

	private final Context context;

	private DbxAccountManager(Context context) {
		this.context = context;
	}

	/**
	 * The key and secret are ignored here. The Dropbox Sync API needs them to link the app.
	 */
	public static DbxAccountManager getInstance(Context applicationContext, String appKey, String appSecret) {
		return new DbxAccountManager(applicationContext.getApplicationContext());
	}

	public boolean hasLinkedAccount() {
		return prefs(context).getBoolean(LINKED, false);
	}

	/** The linked account, or null when none is linked. */
	public DbxAccount getLinkedAccount() {
		return hasLinkedAccount() ? new DbxAccount(context) : null;
	}

	/** Opens the link screen; its result comes back to the activity under requestCode. */
	public void startLink(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, DbxLinkActivity.class), requestCode);
	}

	/** Forgets the account and the local copy of its files; the remote folder stays. */
	public void unlink() {
		DbxFileSystem.shutDown(new DbxAccount(context));
		prefs(context).edit().remove(LINKED).commit();
	}

	static void link(Context context) {
		prefs(context).edit().putBoolean(LINKED, true).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
