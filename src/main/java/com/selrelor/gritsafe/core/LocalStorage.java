/*
 * Keeps the wallet as a file in the app's private files directory, with no account to link and no
 * remote changes to watch. Saves write to a fresh temporary file, which
 * ContainerFile.saveAndReplace receives along with the final name.
 */
package com.selrelor.gritsafe.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.selrelor.gritsafe.io.ContainerFile;
import com.selrelor.gritsafe.model.DataSet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

class LocalStorage implements WalletStorage {

    private static final String FILENAME = "GRITSafeWallet.gsw";

    private final Application context;

    LocalStorage(Application context) {

        this.context = context;
    }

    @Override
    public String getName() {
        return "local";
    }

    @Override
    public boolean linkAccount(Activity activity) {
        // False means no link flow was started, so there is no activity result to wait for.
        return false;
    }

    @Override
    public int handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Returns 256 for any request, the value DropboxStorage gives after a completed link.
        return 256;
    }

    @Override
    public DataSet load(String key) {
        try {
            FileInputStream stream = context.openFileInput(FILENAME);
            return ContainerFile.readContainer(stream, key);

        } catch (FileNotFoundException e) {
            // A missing file loads as null, the same result a null from readContainer gives.
            return null;
        }
    }

    @Override
    public boolean save(ByteArrayOutputStream os, String key) {

        File directory = context.getFilesDir();
        // For example, a clock reading of 12345 ms gives WLT12345.tmp in the files directory.
        String newName = "WLT"
                + Long.toString(System.currentTimeMillis())
                + ".tmp";

        try {
            FileOutputStream stream = context.openFileOutput(newName, Context.MODE_PRIVATE);
            return ContainerFile.saveAndReplace(directory, FILENAME, newName, stream, key, os);

        } catch (FileNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean exists() {
        File local = new File(context.getFilesDir(), FILENAME);
        return local.exists();
    }

    @Override
    public void clear() {

        // getFileStreamPath resolves to the same file under getFilesDir that exists checks; a
        // failed delete is ignored.
        File local = context.getFileStreamPath(FILENAME);
        if (local.exists()) {
            local.delete();
        }
    }

    @Override
    public void setListener(SyncListener syncListener) {

    }

    @Override
    public void setWatching(boolean watching) {

    }
}
