/*
 * Keeps the wallet as a single file in the root of a linked Dropbox account and reports outside
 * changes to a SyncListener. The file system and path are built lazily by ensureInitialized on the
 * first load, save or exists call, so setWatching and clear leave the file system alone until
 * then. While watching, onPathChange checks each change to the file. When a newer version still
 * has to download, the open file is held in a field and FileChangeListener finishes the check once
 * it arrives. The writing flag keeps this class's own saves from being reported as outside
 * changes.
 */
package com.selrelor.gritsafe.core;

import android.app.Activity;
import android.content.Intent;

import com.dropbox.sync.android.DbxAccount;
import com.dropbox.sync.android.DbxAccountManager;
import com.dropbox.sync.android.DbxException;
import com.dropbox.sync.android.DbxFile;
import com.dropbox.sync.android.DbxFileSystem;
import com.dropbox.sync.android.DbxFileSystem.PathListener;
import com.dropbox.sync.android.DbxPath;
import com.selrelor.gritsafe.io.ContainerFile;
import com.selrelor.gritsafe.model.DataSet;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class DropboxStorage implements PathListener, WalletStorage {

    /**
     * Request code passed to startLink; handleActivityResult acts only on results carrying it.
     */
    private static final int LINK_REQUEST_CODE = 53435;
    private static final String FILENAME = "GRITSafeWallet.gsw";

    private final DbxAccountManager accountManager;
    private SyncListener listener;
    private DbxFileSystem fileSystem;
    private DbxPath path;
    /**
     * True after a load that produced a wallet; it tells setWatching to check for changes that
     * came in while nothing was watching.
     */
    private boolean pendingLoad = false;

    DropboxStorage(WalletApplication application) {

        DropboxSettings settings = application.createDropboxSettings();
        accountManager = DbxAccountManager.getInstance(application,
                settings.getAppKey(), settings.getAppSecret());
    }

    @Override
    public String getName() {
        return "dropbox";
    }

    @Override
    public void setWatching(boolean watching) {
        if (fileSystem != null) {
            if (watching) {
                fileSystem.addPathListener(this, path, PathListener.Mode.PATH_ONLY);
                // Path events start only from here, so a change made since the load is looked for
                // once now.
                if (pendingLoad) {
                    checkOutdated();
                }
            } else {
                closeFile();
                fileSystem.removePathListener(this, path, PathListener.Mode.PATH_ONLY);
            }
        }
    }

    private void checkOutdated() {
        // if file has been modified since load, tell app to reload later
        DbxFile file = null;
        try {
            file = fileSystem.open(path);
            // A version other than the latest on open means the remote copy moved on; a
            // DbxException here is ignored and reports nothing.
            if (!file.getSyncStatus().isLatest) {
                notifyListener(2749);
            }
        } catch (DbxException e) {
        } finally {
            if (file != null) {
                file.close();
            }
        }
    }

    @Override
    public boolean linkAccount(Activity activity) {

        // if we already have a linked account, we don't need to do anything
        boolean linked = accountManager.hasLinkedAccount();
        if (!linked) {
            accountManager.startLink(activity, LINK_REQUEST_CODE);
        }
        // True means a link flow was started and its result arrives through handleActivityResult.
        return !linked;
    }

    @Override
    public int handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

        int result;
        if (requestCode != LINK_REQUEST_CODE) {
            // Any other request code gives 1345, a cancelled or failed link gives 291, and a
            // completed link gives 256 after the first sync.
            result = 1345;
        } else {
            if (resultCode == Activity.RESULT_OK) {
                // wait for the first sync of the newly linked account
                LinkAccountTask task = new LinkAccountTask(accountManager, activity);
                task.execute();
                try {
                    // Blocks until the task's background sync finishes; an interrupt or failure
                    // still yields 256.
                    task.get();
                } catch (InterruptedException e) {
                } catch (ExecutionException e) {
                }
                result = 256;
            } else {
                result = 291;
            }
        }
        return result;
    }

    @Override
    public DataSet load(String key) {

        DbxFile file = null;
        try {
            // Cleared first so a failed or empty load leaves setWatching with nothing to check.
            pendingLoad = false;
            ensureInitialized();

            if (!fileSystem.exists(path)) {
                return null;
            }

            file = fileSystem.open(path);
            // Syncs and moves the handle to the newest version, so the read sees that version
            // rather than an older cached one.
            if (!file.getSyncStatus().isLatest) {
                fileSystem.syncNowAndWait();
                file.update();
            }

            FileInputStream stream = file.getReadStream();
            DataSet wallet = ContainerFile.readContainer(stream, key);
            // A missing file, any thrown error and a null from readContainer all come back as
            // null.
            pendingLoad = wallet != null;
            return wallet;

        } catch (Throwable e) {
            return null;

        } finally {
            if (file != null) {
                file.close();
            }
        }
    }

    /**
     * Set for the duration of save so onPathChange skips the events the app's own write raises.
     */
    private boolean writing = false;

    @Override
    public boolean save(ByteArrayOutputStream os, String key) {

        DbxFile file = null;
        writing = true;
        try {
            ensureInitialized();

            if (!fileSystem.exists(path)) {
                file = fileSystem.create(path);

            } else {
                file = fileSystem.open(path);
                if (!file.getSyncStatus().isLatest) {
                    fileSystem.syncNowAndWait();
                    file.update();
                }
            }
            try {
                FileOutputStream stream = file.getWriteStream();
                ContainerFile.writeContainer(stream, key, os);
            } finally {
                file.close();
                // Nulled after closing so the outer finally does not close it a second time.
                file = null;
            }

            return true;

        } catch (Throwable e) {
            // Any Throwable, from initializing through writing, ends as false.
            return false;

        } finally {
            if (file != null) {
                file.close();
            }
            writing = false;
        }
    }

    @Override
    public boolean exists() {

        boolean exists = false;
        try {
            ensureInitialized();
            exists = fileSystem.exists(path);
        } catch (IOException e) {

        }
        return exists;
    }

    @Override
    public void clear() {

        // The path listener and the held file exist only after initialization, so they are
        // released only then.
        if (path != null && fileSystem != null) {
            closeFile();
            fileSystem.removePathListener(this, path, PathListener.Mode.PATH_ONLY);
        }
        // The next use initializes again, with the account linked then.
        fileSystem = null;
        path = null;

        if (accountManager.hasLinkedAccount()) {
            accountManager.unlink();
        }
    }

    private void ensureInitialized() {
        if (fileSystem == null) {
            DbxAccount account = accountManager.getLinkedAccount();
            fileSystem = DbxFileSystem.forAccount(account);
            path = new DbxPath(DbxPath.ROOT, FILENAME);
        }
    }

    @Override
    public void setListener(SyncListener syncListener) {
        listener = syncListener;
    }

    void notifyListener(int callbackType) {
        if (listener != null) {
            listener.onRemoteChange(callbackType);
        }
    }

    @Override
    public void onPathChange(DbxFileSystem system, DbxPath changedPath, PathListener.Mode mode) {

        // ignore notifications while we are writing the file ourselves
        if (writing) {
            return;
        }

        try {
            // A deleted file is reported as 3553; an existing one is checked for a newer version.
            if (!fileSystem.exists(changedPath)) {
                notifyListener(3553);

            } else {
                // A file still held from an earlier change is let go before the newer one opens.
                closeFile();
                file = fileSystem.open(this.path);
                // Already at the latest version, so there is nothing to report and the handle is
                // released.
                if (file.getSyncStatus().isLatest) {
                    closeFile();

                } else if (file.getNewerStatus().isCached) {
                    closeFile();
                    notifyListener(2749);

                } else {
                    // The newer version is still downloading; the file stays open in the field and
                    // FileChangeListener reports it once it is cached.
                    file.addListener(fileListener);
                }
            }

        } catch (DbxException e) {
            closeFile();
        }
    }

    /**
     * A single listener instance is used, so closeFile can remove it from whichever file is held.
     */
    private final FileChangeListener fileListener = new FileChangeListener(this);

    /**
     * The file held open while a newer version downloads; null when none is held.
     */
    private DbxFile file;

    /**
     * Package-private so FileChangeListener can release the held file; does nothing when none is
     * held.
     */
    final void closeFile() {
        if (file != null) {
            file.removeListener(fileListener);
            file.close();
            file = null;
        }
    }
}
