package com.selrelor.gritsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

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
import java.time.Duration;

/** Job 13: the wallet in Dropbox (through its stand-in), from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DropboxTest {
    static final String PW = "Tr0ub4dor&3x!";
    private final Context context = RuntimeEnvironment.getApplication();
    private final File appDir = context.getFilesDir().getParentFile();

    @After
    public void tearDown() {
        System.clearProperty("gritsafe.dropbox.remote");
    }

    private static AppDriver dropboxFirstRun() {
        AppDriver app = AppDriver.launch().click("Safe in Dropbox");
        app.type(ViewIdResources.changepw_new1, PW).type(ViewIdResources.changepw_new2, PW);
        return app.click("Accept");
    }

    private File remoteWallet() {
        return new File(System.getProperty("gritsafe.dropbox.remote", appDir + "/dropbox-remote"), "GRITSafeWallet.gsw");
    }

    @Test
    public void dropboxOnTheWelcomeScreenLinksAndAsksTheFirstPassword() throws Exception {
        AppDriver app = AppDriver.launch().click("Safe in Dropbox");
        app.screenshot("p8_dropbox_first_password");
        assertEquals(ChangePasswordActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("Set password"));
        assertTrue(DbxAccountManager.getInstance(context, "k", "s").hasLinkedAccount());
    }

    @Test
    public void walletIsSavedInTheRemoteFolderAndANewStartLogsInFromIt() throws Exception {
        AppDriver app = dropboxFirstRun();
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(remoteWallet().isFile());
        assertFalse(new File(context.getFilesDir(), "GRITSafeWallet.gsw").exists());

        app = app.restart();
        assertEquals(LoginActivity.class, app.current().getClass());
        app.type(ViewIdResources.login_password, PW).enter(ViewIdResources.login_password);
        app.click("Templates").screenshot("p8_dropbox_login");
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("Passport"));
    }

    @Test
    public void changeByAnotherClientSendsTheAppToLoginWhichReloadsIt() throws Exception {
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
        DataSet wallet = ContainerFile.readContainer(file.getReadStream(), PW);
        wallet.getFavorites().newCard("Written elsewhere");
        ContainerFile.writeContainer(file.getWriteStream(), PW, ContainerFile.toBytes(wallet));
        file.close();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent login = shadowOf(app.current()).peekNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("com.selrelor.gritsafe.EXTERNAL_UPDATE", false));
        app.settle().screenshot("p8_dropbox_reloaded");
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("Written elsewhere"));
    }
}
