// Stand-in for the Dropbox Sync API's DbxException: a failed file system call (an IOException).
package com.dropbox.sync.android;

import java.io.IOException;

public class DbxException extends IOException {

	public DbxException(String message) {
		super(message);
	}

	public DbxException(String message, Throwable cause) {
		super(message, cause);
	}
}
