// Stand-in for the Dropbox Sync API's DbxFileStatus: whether a version of a file is the newest the
// client knows of, and whether its contents are on this device.
package com.dropbox.sync.android;

public class DbxFileStatus {

	/**
	 * There are only two fields here. The Dropbox Sync API's status also reports pending transfers
	 * and progress.
	 */
	public final boolean isLatest;
	public final boolean isCached;

	DbxFileStatus(boolean isLatest, boolean isCached) {
		this.isLatest = isLatest;
		this.isCached = isCached;
	}
}
