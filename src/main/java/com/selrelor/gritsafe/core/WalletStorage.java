/*
 * Contract shared by the wallet stores the app can switch between: naming, account linking, change
 * watching, keyed load and save, an existence check and clearing.
 */
package com.selrelor.gritsafe.core;

import android.app.Activity;
import android.content.Intent;

import com.selrelor.gritsafe.model.DataSet;

import java.io.ByteArrayOutputStream;

public interface WalletStorage {

    String getName();
    boolean linkAccount(Activity activity);
    void setListener(SyncListener syncListener);
    void setWatching(boolean watching);
    int handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    DataSet load(String key);
    boolean save(ByteArrayOutputStream os, String key);
    boolean exists();
    void clear();
}
