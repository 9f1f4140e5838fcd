/*
 * Finishes the check that DropboxStorage.onPathChange began: once the held file's newer version is
 * cached, it releases that file and reports 2749, ignoring errors.
 */
package com.selrelor.gritsafe.core;

import com.dropbox.sync.android.DbxException;
import com.dropbox.sync.android.DbxFile;

class FileChangeListener implements DbxFile.Listener {

    final DropboxStorage owner;

    FileChangeListener(DropboxStorage owner) {
        this.owner = owner;
    }

    @Override
    public void onFileChange(DbxFile dbxFile) {

        try {
            if (dbxFile.getNewerStatus().isCached) {
                owner.closeFile();
                owner.notifyListener(2749);
            }
        } catch (DbxException e) {

        } catch (IllegalStateException e) {
        }
    }
}
