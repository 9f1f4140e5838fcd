/*
 * Holds the app-wide wallet state: the open wallet and its key, the authentication flag, the
 * current activity and the active storage backend. Storage is chosen by a name kept in shared
 * preferences and is built lazily by getStorage or swapped by switchStorage, which can first copy
 * the wallet to the new backend. Loads and saves run as background tasks that call back into
 * tryLoad and read walletKey. Becoming authenticated schedules a save, and a successful save or a
 * remote change clears authentication. Icons come from the wallet first and then from a bundled
 * asset collection.
 */
package com.selrelor.gritsafe.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.selrelor.gritsafe.Constants;
import com.selrelor.gritsafe.io.ContainerFile;
import com.selrelor.gritsafe.io.IconSetReader;
import com.selrelor.gritsafe.model.DataSet;
import com.selrelor.gritsafe.model.Icon;
import com.selrelor.gritsafe.model.IconSet;
import com.selrelor.gritsafe.template.TemplateSeeder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class WalletApplication extends Application implements SyncListener {

    /**
     * Package-private so RestoreStorageCallback can put back the previous backend; null until
     * getStorage or switchStorage creates one.
     */
    WalletStorage storage;

    private IconSet iconCollection = null;
    protected DataSet wallet = null;
    private IconLoader drawableCache = null;
    protected String walletKey = null;
    private boolean authenticated = false;
    private TagFilterStorage tagFilterStorage = null;
    private Activity currentActivity = null;

    public void clearIconCollection() {
        iconCollection = null;
    }

    public DataSet getWallet() {
        return wallet;
    }

    /**
     * A wallet counts as open only after a load or saveWalletAs also set its key.
     */
    public boolean hasWallet() {
        return wallet != null && walletKey != null;
    }

    public TagFilterStorage getTagFilterStorage() {
        if (tagFilterStorage == null) {
            tagFilterStorage = new TagFilterStorage(this);
        }
        return tagFilterStorage;
    }

    private LockManager lockManager;

    public LockManager getLockManager() {
        if (lockManager == null) {
            lockManager = new LockManager(this);
        }
        return lockManager;
    }

    public String getStorageType() {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // With nothing saved yet the name is undefined, which StorageFactory turns into a
        // NullStorage.
        return preferences.getString("com.selrelor.gritsafe.filestorage", "undefined");
    }

    public void switchStorage(String storageType, boolean replicate, ProgressListener listener, ResultCallback callback) {
        // The wrapper stores the new name only if the switch succeeds.
        applyStorage(storageType, replicate, listener, new StoragePrefCallback(this, storageType, callback));
    }

    private void applyStorage(String storageType, boolean replicate,
                              ProgressListener listener, ResultCallback callback) {

        // There are four cases. First use builds the backend without copying, and the same name
        // changes nothing. With replicate, the wallet is saved to the new backend before the old
        // one is let go; otherwise the old backend is cleared and dropped.
        if (storage == null) {
            // init
            storage = createStorage(storageType);
            callback.onResult(true);

        } else if (storage.getName().equals(storageType)) {
            // no change
            callback.onResult(true);

        } else if (replicate) {
            // switch and replicate
            WalletStorage old = storage;
            // The new backend is installed before saving because SaveWalletTask writes to
            // getStorage(). For example, switching from local to dropbox with replicate saves into
            // Dropbox, and RestoreStorageCallback then clears the local file, or puts local back
            // on failure.
            storage = createStorage(storageType);
            saveToStorage(true, listener, new RestoreStorageCallback(this, old, callback));

        } else {
            // switch and replace
            storage.clear();
            storage = createStorage(storageType);
            callback.onResult(true);
        }
    }

    public WalletStorage getStorage() {
        if (storage == null) {
            // Builds the backend from the saved name without copying and ignores the result.
            applyStorage(getStorageType(), false, null, ResultCallback.NO_OP);
        }
        return storage;
    }

    public WalletStorage createStorage(String storageType) {
        WalletStorage storage = StorageFactory.create(this, storageType);
        // Registering the app sends remote changes to onRemoteChange.
        storage.setListener(this);
        return storage;
    }

    @Override
    public void onRemoteChange(int callbackType) {

        // The change type is ignored: every remote change deauthenticates, which cancels a pending
        // delayed save.
        setAuthenticated(false, null);

        // The login screen opens with the external-update flag unless it is already the current
        // screen.
        if (currentActivity != null
                && !currentActivity.getClass().equals(Constants.LOGIN_ACTIVITY)) {
            openLoginScreen(currentActivity, true);
        }
    }

    public String getWalletKey() {
        return walletKey;
    }

    /**
     * The save task encrypts with the new key.
     */
    public void saveWalletAs(String key, ProgressListener listener, ResultCallback callback) {

        walletKey = key;
        wallet.setTimestamp(new Date());
        // Saved with restoring true so it runs even when not authenticated; a wallet must already
        // exist.
        saveToStorage(true, listener, new UnlockCallback(this, callback));
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    private SaveDelayManager saveDelayManager;

    private SaveDelayManager getSaveDelayManager() {
        if (saveDelayManager == null) {
            saveDelayManager = new SaveDelayManager();
        }
        return saveDelayManager;
    }

    public void setAuthenticated(boolean validated, ProgressListener listener) {

        // Acts only on a change of state, so repeated calls with the same value do nothing.
        if (validated != authenticated) {
            this.authenticated = validated;
            SaveDelayManager manager = getSaveDelayManager();
            if (authenticated) {
                // Becoming authenticated either saves now or starts the delay timer, whose
                // callback saves later. That later save passes restoring false, so it runs only if
                // the app is still authenticated then.
                if (manager.isSaveImmediate(this)) {
                    saveToStorage(false, listener, null);
                } else {
                    manager.startTimer(this, new DelayedSaveCallback(this, listener));
                }
            } else {
                manager.cancelTimer();
            }
        }
    }

    public abstract boolean setAutoSync(boolean autoSync);
    public abstract boolean setAutoSyncWithDelay(boolean autoSync, int delay);
    public abstract boolean hasNetwork();
    public abstract DropboxSettings createDropboxSettings();
    public abstract BannerCallbacks createBannerCallbacks();

    /**
     * Unauthenticated saves run only when restoring; a serialization error starts no task and
     * reports the save as failed.
     */
    public synchronized void saveToStorage(boolean restoring, ProgressListener listener, ResultCallback callback) {

        // Without restoring or authentication nothing happens, and the callback is never called.
        if (restoring || isAuthenticated()) {

            SaveWalletTask task = new SaveWalletTask(this, listener, callback);

            ByteArrayOutputStream saveStream = null;
            try {
                // The wallet is serialized on the calling thread, so the task writes a snapshot
                // taken now and not any later edits.
                saveStream = ContainerFile.toBytes(wallet);
            } catch (IOException e) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }
            task.execute(saveStream);
        }
    }

    public void loadWallet(String key, ProgressListener listener, ResultCallback callback) {

        // State is cleared before the task starts, so hasWallet is false until a load succeeds and
        // stays false after a failed one.
        drawableCache = null;
        wallet = null;
        walletKey = null;

        LoadWalletTask task = new LoadWalletTask(this, listener, callback);
        task.execute(key);
    }

    /**
     * Runs on the background thread; the key is kept for later saves on success.
     */
    boolean tryLoad(String key) {
        DataSet value = getStorage().load(key);
        boolean loaded = value != null;
        if (loaded) {
            drawableCache = null;
            wallet = value;
            walletKey = key;
            // Default templates are added to every loaded wallet.
            new TemplateSeeder().addDefaultTemplates(wallet);
        }
        return loaded;
    }

    public void newWallet() {
        // The key is left unchanged, so hasWallet depends on an earlier key or a later
        // saveWalletAs.
        wallet = new DataSet();
        drawableCache = null;
        new TemplateSeeder().addDefaultTemplates(wallet);
    }

    void setActivity(Activity activity, boolean watchStorage) {
        currentActivity = activity;
        if (storage != null) {
            // Watching runs only while an activity is shown and asks for it; a backend that does
            // not exist yet is not created here.
            storage.setWatching(activity != null && watchStorage);
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    private void loadIconCollection() {
        if (iconCollection == null) {
            Resources resources = getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // The screen density picks icon sizes when the asset collection is read; a read
            // failure leaves it null so the next call tries again.
            int density = metrics.densityDpi;
            AssetManager assets = resources.getAssets();
            try {
                InputStream is = assets.open("IconCollection");
                iconCollection = IconSetReader.read(is, density);
            } catch (IOException e) {
                iconCollection = null;
            }
        }
    }

    public Drawable loadIcon(Context context, String iconUid,
                           String label, boolean small) {
        if (drawableCache == null) {
            drawableCache = new IconLoader();
        }

        Drawable icon;
        // With no id, a letter icon is drawn from the label.
        if (iconUid == null) {
            icon = drawableCache.drawLetterIcon(context, label, small);
        } else {

            loadIconCollection();

            // search in wallet first to ensure any user defined icon with same id is used
            Icon image = null;
            if (wallet != null) {
                image = wallet.getIcon(iconUid);
            }
            // If the wallet has no such icon, the lookup falls back to the bundled collection at
            // the screen density, then to a letter icon.
            if (image == null) {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                int density = metrics.densityDpi;
                image = iconCollection.findIcon(iconUid, density);
            }

            if (image != null) {
                icon = drawableCache.getIcon(context, image, small);
            } else {
                icon = drawableCache.drawLetterIcon(context, label, small);
            }
        }

        return icon;
    }

    public List listIcons() {

        loadIconCollection();
        List iconNames = new ArrayList();
        // Bundled ids come first, then wallet names; duplicates are kept.
        iconNames.addAll(iconCollection.getIconIds());
        if (wallet != null) {
            iconNames.addAll(wallet.getIconNames());
        }
        return iconNames;
    }

    /**
     * One-shot flag: markExternalUpdate sets it, and consumeExternalUpdate returns it and resets
     * it, so mark followed by two consumes gives true, then false.
     */
    private boolean externalUpdate = false;

    public void openMainScreen(Activity activity) {
        // Going to the main screen unlocks the lock manager, and CLEAR_TOP with finish removes the
        // screens above it.
        getLockManager().setLocked(false);
        Intent intent = new Intent(activity, Constants.MAIN_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    public void restartApp(Activity activity) {
        // Dropping the icon collection makes the next icon lookup read the asset again.
        clearIconCollection();
        openLoginScreen(activity, false);
    }

    public void openLoginScreen(Activity activity, boolean externalUpdate) {
        Intent intent = new Intent(activity, Constants.LOGIN_ACTIVITY);
        // The extra is true when sent by onRemoteChange and false when sent by restartApp.
        intent.putExtra("com.selrelor.gritsafe.EXTERNAL_UPDATE", externalUpdate);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    public void markExternalUpdate() {
        externalUpdate = true;
    }

    public boolean consumeExternalUpdate() {
        boolean pending = externalUpdate;
        externalUpdate = false;
        return pending;
    }
}
