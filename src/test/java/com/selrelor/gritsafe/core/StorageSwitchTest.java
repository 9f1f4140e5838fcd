/*
 * Runs the app's storage switching and the Dropbox link through Robolectric. AsyncTask work runs
 * in the calling thread, and results are collected by idling the main looper. Each switch or save
 * reports through the shared record callback into the result field, which switchTo clears first
 * and reads after the looper has drained. linkDropbox starts the link activity, after which the
 * Dropbox tests expect the account to count as linked. The wallet files are checked directly on
 * disk: the local one in the app's files directory, the remote one in the dropbox-remote folder
 * beside it.
 */
package com.selrelor.gritsafe.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dropbox.sync.android.DbxLinkActivity;
import com.selrelor.gritsafe.io.ContainerFile;
import com.selrelor.gritsafe.model.Card;
import com.selrelor.gritsafe.model.CardItem;
import com.selrelor.gritsafe.model.ItemType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

/**
 * The rules the storage jobs rest on: the link's result codes, the replicate and replace switches,
 * a new link after an unlink, and a save that cannot be written.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageSwitchTest {
    private WalletApplication app;
    private File localWallet;
    private File remoteWallet;
    /**
     * Boxed so that null means no callback has arrived since the field was last cleared.
     */
    private Boolean result;
    private final ResultCallback record = new ResultCallback() {
        @Override
        public void onResult(boolean ok) {
            result = ok;
        }
    };

    @Before
    public void setUp() {
        // AsyncTask background work runs at once on the calling thread, so only the results posted
        // to the main looper are left to drain.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = (WalletApplication) RuntimeEnvironment.getApplication();
        localWallet = new File(app.getFilesDir(), "GRITSafeWallet.gsw");
        // The folder DbxAccount uses for the remote side when the gritsafe.dropbox.remote system
        // property is not set.
        remoteWallet = new File(app.getFilesDir().getParentFile(), "dropbox-remote/GRITSafeWallet.gsw");
    }

    private boolean switchTo(String type, boolean replicate) {
        result = null;
        app.switchStorage(type, replicate, null, record);
        // Runs the callbacks posted to the main looper, among them the one that sets result.
        shadowOf(Looper.getMainLooper()).idle();
        // Unboxing throws a NullPointerException if no callback came, so a switch that never
        // reports fails the test.
        return result;
    }

    private void linkDropbox() {
        Robolectric.setupActivity(DbxLinkActivity.class);
    }

    @Test
    public void linkResultCodes() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DropboxStorage storage = new DropboxStorage(app);
        assertTrue(storage.linkAccount(activity));
        ShadowActivity.IntentForResult link = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DbxLinkActivity.class.getName(), link.intent.getComponent().getClassName());
        // A request code one above the link's gives 1345 even with RESULT_OK. A cancelled link
        // gives 291, and the link's own code with RESULT_OK after linking gives 256.
        assertEquals(1345, storage.handleActivityResult(activity, link.requestCode + 1, Activity.RESULT_OK, null));
        assertEquals(291, storage.handleActivityResult(activity, link.requestCode, Activity.RESULT_CANCELED, null));
        linkDropbox();
        assertEquals(256, storage.handleActivityResult(activity, link.requestCode, Activity.RESULT_OK, null));
        // Once the account is linked, linkAccount answers false and starts no activity.
        assertFalse(storage.linkAccount(activity));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void replicateCopiesTheWalletOrKeepsTheOldStorage() {
        assertTrue(switchTo("local", false));
        app.newWallet();
        app.saveWalletAs("pw", null, record);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(localWallet.isFile());

        // no linked account: the save fails, local stays in use and chosen
        assertFalse(switchTo("dropbox", true));
        assertEquals("local", app.getStorage().getName());
        assertEquals("local", app.getStorageType());
        assertTrue(localWallet.isFile());

        linkDropbox();
        assertTrue(switchTo("dropbox", true));
        assertEquals("dropbox", app.getStorageType());
        // Replicate moves the wallet: the remote copy now exists and the local file is gone.
        assertTrue(remoteWallet.isFile());
        assertFalse(localWallet.isFile());
        // The moved wallet still opens with its password.
        assertNotNull(app.getStorage().load("pw"));
    }

    @Test
    public void replaceClearsTheOldStorageAndCopiesNothing() {
        linkDropbox();
        assertTrue(switchTo("dropbox", false));
        app.newWallet();
        app.saveWalletAs("pw", null, record);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(remoteWallet.isFile());

        assertTrue(switchTo("local", false));
        assertEquals("local", app.getStorageType());
        // A switch without replicate copies nothing, so no local wallet file is made.
        assertFalse(localWallet.exists());
        // the old storage is unlinked; the account's files stay
        assertTrue(new DropboxStorage(app).linkAccount(Robolectric.setupActivity(Activity.class)));
        assertTrue(remoteWallet.isFile());
    }

    @Test
    public void aStorageClearedToUnlinkWorksWithTheNextLink() throws Exception {
        linkDropbox();
        app.newWallet();
        DropboxStorage storage = new DropboxStorage(app);
        assertTrue(storage.save(ContainerFile.toBytes(app.getWallet()), "pw"));
        // clear unlinks the account, and the same storage object must be able to save again after
        // the next link.
        storage.clear();
        linkDropbox();
        assertTrue(storage.save(ContainerFile.toBytes(app.getWallet()), "pw"));
        assertNotNull(storage.load("pw"));
    }

    @Test
    public void aWalletThatCannotBeWrittenFailsItsSaveAndKeepsTheFile() {
        assertTrue(switchTo("local", false));
        app.newWallet();
        app.saveWalletAs("pw", null, record);
        shadowOf(Looper.getMainLooper()).idle();
        Card card = app.getWallet().getFavorites().newCard("Diary");
        // A 70000-character note; the container test writes a 40000-character note without
        // trouble, and this larger one is what the save must refuse.
        card.addItem(new CardItem(ItemType.T_Notes, "Notes", "n".repeat(70000)));
        result = null;
        app.saveToStorage(true, null, record);
        shadowOf(Looper.getMainLooper()).idle();
        // Compared with Boolean.FALSE so that a missing callback (null) fails as well.
        assertEquals(Boolean.FALSE, result);
        // The file still holds the wallet saved before the card was added, which has no favorite
        // cards.
        assertTrue(app.getStorage().load("pw").getFavorites().getCards().isEmpty());
    }
}
