/*
 * Covers password setup on first run, the encrypted wallet file and login, template language,
 * locking by menu and by inactivity, and changing the password. Each test starts the app through
 * AppDriver and submits passwords by typing into the password field and pressing enter on it. Two
 * tests restart the app to prove what the saved file accepts.
 */
package com.selrelor.gritsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.selrelor.gritsafe.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Jobs 2, 3, 11 and 12: first run, login, change password and lock, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstRunLoginTest {
    static final String PW = "Tr0ub4dor&3x!";
    /**
     * The English template names, used to check that none is stored in clear and that all appear
     * after login.
     */
    static final List<String> ENGLISH = Arrays.asList("Bank account", "Securities deposit", "Credit card",
            "Social insurance card", "Private health insurance", "Passport", "Frequent flyer card",
            "Shopping account", "Mail account");

    private AppDriver login(AppDriver app, String password) {
        return app.type(ViewIdResources.login_password, password).enter(ViewIdResources.login_password);
    }

    @Test
    public void firstRunChecksTheNewPasswordThenOpensTheMainScreen() throws Exception {
        AppDriver app = AppDriver.launch().click("Local safe on this device");
        assertEquals(ChangePasswordActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("Set password"));
        // A five-character password is too short. Eight lowercase letters are long enough but too
        // weak.
        app.type(ViewIdResources.changepw_new1, "Ab1!x");
        assertTrue(app.texts().contains("The password is too short."));
        app.type(ViewIdResources.changepw_new1, "abcdefgh");
        assertTrue(app.texts().contains("The password is too weak."));
        app.type(ViewIdResources.changepw_new1, PW).type(ViewIdResources.changepw_new2, PW + "x");
        assertTrue(app.texts().contains("The passwords do not match."));
        // A mismatched repeat keeps Accept disabled.
        assertFalse(app.find("Accept").isEnabled());
        app.type(ViewIdResources.changepw_new2, PW).screenshot("firstrun_strong");
        assertTrue(app.texts().toString(), app.texts().toString().contains("Strength: very strong"));
        assertTrue(app.find("Accept").isEnabled());
        app.click("Accept").screenshot("firstrun_main");
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void savedWalletIsEncryptedAndOpensWithItsPasswordOnly() throws Exception {
        AppDriver app = AppDriver.firstRun(PW);
        byte[] file = Files.readAllBytes(new File(app.current().getFilesDir(), "GRITSafeWallet.gsw").toPath());
        // ISO-8859-1 maps each byte to one character, so the string checks below test the raw
        // bytes.
        String raw = new String(file, StandardCharsets.ISO_8859_1);
        // The file begins with the GRSW header, and none of the template names appears in it in
        // clear.
        assertTrue(raw.startsWith("GRSW"));
        for (String name : ENGLISH) {
            assertFalse(name, raw.contains(name));
        }
        app = app.restart();
        assertEquals(LoginActivity.class, app.current().getClass());
        // A password differing in one character is rejected, and the login screen stays.
        login(app, "Tr0ub4dor&3y!").screenshot("login_wrong");
        assertTrue(app.texts().contains("Wrong password."));
        login(app, PW).click("Templates").screenshot("login_templates");
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(ENGLISH));
        // Passport appears exactly once, so logging in does not duplicate the templates.
        assertEquals(1, Collections.frequency(app.texts(), "Passport"));
    }

    @Test
    @Config(qualifiers = "de-h1000dp")
    public void germanDeviceGetsTheGermanTemplates() throws Exception {
        // The de qualifier gives German templates, so the English Passport name must not show.
        AppDriver app = AppDriver.firstRun(PW).click("Templates");
        app.screenshot("templates_de");
        assertTrue(app.texts().toString(), app.texts().contains("Reisepass"));
        assertFalse(app.texts().contains("Passport"));
    }

    @Test
    public void menuLockAndInactivityShowTheReauthenticationScreen() throws Exception {
        // The lock timeout is stored before first run. With 30, idling 29 seconds keeps the main
        // screen, and two more seconds bring up reauthentication.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("com.selrelor.gritsafe.locktimeout", "30").commit();
        AppDriver app = AppDriver.firstRun(PW).menu(ViewIdResources.menu_lock);
        assertEquals(ReauthenticateActivity.class, app.current().getClass());
        app.type(ViewIdResources.rea_password, "nope").enter(ViewIdResources.rea_password).screenshot("reauth_wrong");
        assertTrue(app.texts().contains("Wrong password."));
        app.type(ViewIdResources.rea_password, PW).enter(ViewIdResources.rea_password);
        assertEquals(MainActivity.class, app.current().getClass());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(MainActivity.class, app.settle().current().getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ReauthenticateActivity.class, app.settle().current().getClass());
    }

    @Test
    public void changePasswordChecksTheCurrentOneAndSavesUnderTheNewOne() throws Exception {
        AppDriver app = AppDriver.firstRun(PW);
        // The change-password screen is opened directly from the main screen.
        app.current().startActivity(new Intent(app.current(), ChangePasswordActivity.class));
        app.settle().type(ViewIdResources.changepw_current, "wrong").enter(ViewIdResources.changepw_current);
        app.screenshot("changepw_wrong");
        assertTrue(app.texts().contains("Wrong password."));
        // Until the current password is confirmed, the new-password field stays disabled.
        assertFalse(app.current().findViewById(ViewIdResources.changepw_new1).isEnabled());
        app.type(ViewIdResources.changepw_current, PW).enter(ViewIdResources.changepw_current);
        String next = "N3w-Secr3t#Pw";
        app.type(ViewIdResources.changepw_new1, next).type(ViewIdResources.changepw_new2, next).click("Accept");
        assertEquals(MainActivity.class, app.current().getClass());

        app = app.restart();
        // The old password no longer opens the wallet after the restart; only the new one does.
        login(app, PW);
        assertEquals(LoginActivity.class, app.current().getClass());
        login(app, next);
        assertEquals(MainActivity.class, app.current().getClass());
    }
}
