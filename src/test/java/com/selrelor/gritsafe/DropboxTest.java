/*
 * Checks Dropbox storage from the app's start. It covers choosing it on the welcome screen,
 * keeping the wallet only in the remote folder, and logging in from there after a restart. It also
 * covers reloading when another client rewrites the file, switching storage both ways in settings,
 * and the choice offered when a safe already exists remotely. Tests read and write the remote
 * GRITSafeWallet.gsw as a file on disk with ContainerFile. Its folder comes from the
 * gritsafe.dropbox.remote property or the app's dropbox-remote directory, and tearDown clears the
 * property.
 */
package com.selrelor.gritsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.dropbox.sync.android.DbxAccountManager;
import com.dropbox.sync.android.DbxFile;
import com.dropbox.sync.android.DbxFileSystem;
import com.dropbox.sync.android.DbxPath;
import com.selrelor.gritsafe.io.ContainerFile;
import com.selrelor.gritsafe.login.LoginActivity;
import com.selrelor.gritsafe.model.DataSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Job 13: the wallet in Dropbox (through its stand-in), from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DropboxTest {
    static final String PW = "Tr0ub4dor&3x!";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The app's data directory, which holds the files directory and the folders this test uses for
     * the remote account and a second device.
     */
    private final File appDir = context.getFilesDir().getParentFile();

    @After
    public void tearDown() {
        System.clearProperty("gritsafe.dropbox.remote");
    }

    private static AppDriver dropboxFirstRun() {
        // First run with Dropbox: choose it, enter the new password twice and accept.
        AppDriver app = AppDriver.launch().click("Safe in Dropbox");
        app.type(ViewIdResources.changepw_new1, PW).type(ViewIdResources.changepw_new2, PW);
        return app.click("Accept");
    }

    private static Preference storage(AppDriver app) {
        return ((PreferenceActivity) app.current()).findPreference("com.selrelor.gritsafe.filestorage");
    }

    /** Scrolls the settings to the storage, taps it and chooses the entry. */
    private static AppDriver chooseStorage(AppDriver app, String entry) {
        // The storage row is scrolled into view, found by identity with the Preference object, so
        // its summary text can be tapped.
        ListView list = ((PreferenceActivity) app.current()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) == storage(app)) {
                list.setSelection(i);
            }
        }
        // Tapping the current summary opens the list of storage choices, and the given entry is
        // then picked.
        return app.settle().click(storage(app).getSummary().toString()).click(entry);
    }

    private static AppDriver login(AppDriver app) throws Exception {
        // Restarts, logs in and checks that the main screen opened.
        app = app.restart().type(ViewIdResources.login_password, PW).enter(ViewIdResources.login_password);
        assertEquals(MainActivity.class, app.current().getClass());
        return app;
    }

    private File remoteWallet() {
        return new File(System.getProperty("gritsafe.dropbox.remote", appDir + "/dropbox-remote"), "GRITSafeWallet.gsw");
    }

    @Test
    public void dropboxOnTheWelcomeScreenLinksAndAsksTheFirstPassword() throws Exception {
        AppDriver app = AppDriver.launch().click("Safe in Dropbox");
        app.screenshot("dropbox_first_password");
        assertEquals(ChangePasswordActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("Set password"));
        // Choosing Dropbox links the account even before the password is set.
        assertTrue(DbxAccountManager.getInstance(context, "k", "s").hasLinkedAccount());
    }

    @Test
    public void walletIsSavedInTheRemoteFolderAndANewStartLogsInFromIt() throws Exception {
        AppDriver app = dropboxFirstRun();
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(remoteWallet().isFile());
        // The wallet is kept only in the remote folder, not in the files directory.
        assertFalse(new File(context.getFilesDir(), "GRITSafeWallet.gsw").exists());

        app = app.restart();
        assertEquals(LoginActivity.class, app.current().getClass());
        app.type(ViewIdResources.login_password, PW).enter(ViewIdResources.login_password);
        app.click("Templates").screenshot("dropbox_login");
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("Passport"));
    }

    @Test
    public void changeByAnotherClientSendsTheAppToLoginWhichReloadsIt() throws Exception {
        // A fixed remote folder lets the second device below open the same wallet file.
        System.setProperty("gritsafe.dropbox.remote", appDir + "/account");
        AppDriver app = dropboxFirstRun();

        // another device linked to the same account: own local copy, same remote folder
        Context device = new ContextWrapper(context) {
            @Override
            public File getFilesDir() {
                return new File(appDir, "device2/files");
            }

            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        DbxFileSystem fileSystem = DbxFileSystem.forAccount(
                DbxAccountManager.getInstance(device, "k", "s").getLinkedAccount());
        DbxFile file = fileSystem.open(new DbxPath(DbxPath.ROOT, "GRITSafeWallet.gsw"));
        // The other client reads the wallet with the same password, adds a card and writes it
        // back; closing the file ends the write.
        DataSet wallet = ContainerFile.readContainer(file.getReadStream(), PW);
        wallet.getFavorites().newCard("Written elsewhere");
        ContainerFile.writeContainer(file.getWriteStream(), PW, ContainerFile.toBytes(wallet));
        file.close();

        // The main looper is advanced two seconds so the app notices the remote change. It then
        // starts LoginActivity with the external-update flag set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent login = shadowOf(app.current()).peekNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("com.selrelor.gritsafe.EXTERNAL_UPDATE", false));
        // No password is typed here; settling alone brings back the main screen showing the other
        // client's card.
        app.settle().screenshot("dropbox_reloaded");
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("Written elsewhere"));
    }

    @Test
    public void switchingLocalToDropboxAndBackKeepsTheWallet() throws Exception {
        AppDriver app = AppDriver.firstRun(PW).menu(ViewIdResources.menu_new_card);
        // A new card starts out with the name New card, which is found by that text and replaced.
        TextView name = (TextView) app.find("New card");
        name.requestFocus();
        name.setText("Home bank");
        app.click("Save").menu(ViewIdResources.menu_prefs);
        // Switching to Dropbox moves the wallet: the remote file exists and the local one is gone.
        chooseStorage(app, "Dropbox").screenshot("prefs_dropbox");
        assertEquals("Safe stored in: Dropbox", storage(app).getSummary().toString());
        assertTrue(remoteWallet().isFile());
        assertFalse(new File(context.getFilesDir(), "GRITSafeWallet.gsw").exists());

        // Switching back restores the local file and unlinks the account.
        chooseStorage(app, "This device");
        assertEquals("Safe stored in: This device", storage(app).getSummary().toString());
        assertTrue(new File(context.getFilesDir(), "GRITSafeWallet.gsw").isFile());
        assertFalse(DbxAccountManager.getInstance(context, "k", "s").hasLinkedAccount());
        assertTrue(login(app).texts().contains("Home bank"));
    }

    /** A safe with one card, put into the Dropbox account by another device. */
    private void safeInDropbox() throws Exception {
        // A wallet with one favorite card is written to the remote folder before the app starts;
        // mkdirs creates the folder if it is absent.
        DataSet wallet = new DataSet();
        wallet.getFavorites().newCard("From Dropbox");
        remoteWallet().getParentFile().mkdirs();
        ContainerFile.writeContainer(new FileOutputStream(remoteWallet()), PW, ContainerFile.toBytes(wallet));
    }

    @Test
    public void dropboxOnTheWelcomeScreenOpensTheSafeAlreadyThere() throws Exception {
        safeInDropbox();
        // With a safe already in Dropbox, the welcome screen goes to login instead of setting a
        // password.
        AppDriver app = AppDriver.launch().click("Safe in Dropbox");
        assertEquals(LoginActivity.class, app.current().getClass());
        app.type(ViewIdResources.login_password, PW).enter(ViewIdResources.login_password);
        assertTrue(app.texts().contains("From Dropbox"));
    }

    /** The local safe switches to Dropbox, where another safe is. */
    private AppDriver switchWithIncomingSafe() throws Exception {
        safeInDropbox();
        AppDriver app = AppDriver.firstRun(PW).menu(ViewIdResources.menu_prefs);
        chooseStorage(app, "Dropbox").screenshot("prefs_incoming");
        // Switching storage asks which safe to keep when the new storage already holds one.
        assertTrue(app.texts().contains("A safe already exists in the new storage. Use it, or keep the current one?"));
        return app;
    }

    @Test
    public void incomingSafeUsedReplacesTheCurrentOne() throws Exception {
        AppDriver app = switchWithIncomingSafe().click("Use incoming");
        app.screenshot("prefs_use_incoming");
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("From Dropbox"));
        // Using the incoming safe shows its card and removes the local file.
        assertFalse(new File(context.getFilesDir(), "GRITSafeWallet.gsw").exists());
    }

    @Test
    public void currentSafeKeptReplacesTheIncomingOne() throws Exception {
        // Keeping the current safe overwrites the remote one. After login the remote card is gone
        // and the empty-cards text shows.
        AppDriver app = switchWithIncomingSafe().click("Keep current");
        assertEquals("Safe stored in: Dropbox", storage(app).getSummary().toString());
        assertFalse(new File(context.getFilesDir(), "GRITSafeWallet.gsw").exists());
        app = login(app);
        assertTrue(remoteWallet().isFile());
        assertFalse(app.texts().contains("From Dropbox"));
        assertTrue(app.texts().contains(app.current().getString(StringIds.empty_cards)));
    }
}
