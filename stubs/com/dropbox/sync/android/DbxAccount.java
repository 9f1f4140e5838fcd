// Stand-in for the Dropbox Sync API's DbxAccount: the linked account, which here is a plain folder
// on this machine (system property gritsafe.dropbox.remote, default <app dir>/dropbox-remote) and
// the client's local copy beside it (<app dir>/dropbox-cache).
package com.dropbox.sync.android;

import android.content.Context;

import java.io.File;

public class DbxAccount {

	final File remoteDir;
	final File cacheDir;

	DbxAccount(Context context) {
		File appDir = context.getFilesDir().getParentFile();
		String remote = System.getProperty("gritsafe.dropbox.remote");
		remoteDir = remote != null ? new File(remote) : new File(appDir, "dropbox-remote");
		cacheDir = new File(appDir, "dropbox-cache");
	}
}
