/*
 * Storage that holds nothing: loading gives null, saving and linking report failure, exists is
 * false, its name is "undefined", and clearing, listeners and watching are ignored.
 */
package com.selrelor.gritsafe.core;

import android.app.Activity;
import android.content.Intent;

import com.selrelor.gritsafe.model.DataSet;

import java.io.ByteArrayOutputStream;

class NullStorage implements WalletStorage {

	@Override
	public DataSet load(String password) {
		return null;
	}

	@Override
	public String getName() {
		return "undefined";
	}

	@Override
	public boolean linkAccount(Activity callingActivity) {
	    return false;
	}

	@Override
	public int handleActivityResult(Activity callingActivity, int requestCode,
			int resultCode, Intent intent) {
		// Returns 256 for every request and result code, whatever the intent.
		return 256;
	}

	@Override
	public boolean save(ByteArrayOutputStream ebytes, String password) {
		return false;
	}

	@Override
	public boolean exists() {
		return false;
	}

	@Override
	public void clear() {

	}

	@Override
	public void setListener(SyncListener listener) {

	}

	@Override
	public void setWatching(boolean active) {

	}
	
	
}
