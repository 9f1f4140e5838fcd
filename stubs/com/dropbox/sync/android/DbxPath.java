// Stand-in for the Dropbox Sync API's DbxPath: a path in the account, "/" for the root.
package com.dropbox.sync.android;

public class DbxPath {

	public static final DbxPath ROOT = new DbxPath("/");

	private final String path;

	DbxPath(String path) {
		this.path = path;
	}

	public DbxPath(DbxPath parent, String name) {
		this(parent.path.equals("/") ? "/" + name : parent.path + "/" + name);
	}

	@Override
	public boolean equals(Object o) {
		// This compares case-sensitively, unlike Dropbox paths.
		return o instanceof DbxPath && ((DbxPath) o).path.equals(path);
	}

	@Override
	public int hashCode() {
		return path.hashCode();
	}

	@Override
	public String toString() {
		return path;
	}
}
