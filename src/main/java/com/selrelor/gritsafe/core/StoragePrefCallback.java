/*
 * Persists the chosen storage name once a switch succeeds, so getStorageType returns it on later
 * starts, then forwards the result to next if there is one.
 */
package com.selrelor.gritsafe.core;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class StoragePrefCallback implements ResultCallback {

    final WalletApplication app;
    final String storageName;
    final ResultCallback next;

    StoragePrefCallback(WalletApplication app, String storageName, ResultCallback next) {

        this.app = app;
        this.storageName = storageName;
        this.next = next;
    }

    @Override
    public void onResult(boolean result) {

        if (result) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("com.selrelor.gritsafe.filestorage", storageName);
            // commit writes synchronously, so the name is stored before next runs; a failed switch
            // keeps the old name.
            editor.commit();
        }
        if (next != null) {
            next.onResult(result);
        }
    }
}
