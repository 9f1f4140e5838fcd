/*
 * Covers the settings screen and what it changes elsewhere: summaries, list choices, the pages it
 * opens, the theme, shown passwords, the text scale set by pinch or dialog, and a separate
 * clean-device launcher entry. Helpers find preferences by key, scroll to a row by title before
 * tapping it, read the HTML loaded into a WebView, and build synthetic two-finger MotionEvents for
 * pinches. The scale is read both from the default SharedPreferences under SCALE and from each
 * TextView, whose zoom_original_font_size tag holds the size it was laid out with, so the stored
 * and shown scales can be compared. The clean-device test reads the toast each button raises and
 * checks its effect on preferences and the wallet file.
 */
package com.selrelor.gritsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selrelor.gritsafe.common.WebviewActivity;
import com.selrelor.gritsafe.core.WalletApplication;
import com.selrelor.gritsafe.model.Card;
import com.selrelor.gritsafe.model.CardItem;
import com.selrelor.gritsafe.model.ItemType;
import com.selrelor.gritsafe.prefs.GRITSafePrefsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreferencesTest {
    static final String PW = "Blue-Heron-Lake-73";
    /**
     * Key under which the text scale is stored; the Text size preference uses the same key, so its
     * summary is looked up by it too.
     */
    static final String SCALE = "com.selrelor.gritsafe.common.scale";

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static Preference pref(AppDriver app, String key) {
        return ((PreferenceActivity) app.current()).findPreference(key);
    }

    /** Scrolls the settings list to the row with the title and taps it. */
    static AppDriver tap(AppDriver app, String title) {
        // setSelection scrolls the matching row into view so that click by title can find it even
        // far down the list; if titles repeat, the last match is scrolled to.
        ListView list = ((PreferenceActivity) app.current()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (title.contentEquals(((Preference) list.getItemAtPosition(i)).getTitle())) {
                list.setSelection(i);
            }
        }
        return app.settle().click(title);
    }

    static void assertSummaries(PreferenceGroup group) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            // Groups are walked recursively; each leaf must have a non-empty summary, and a
            // failure names its key.
            Preference pref = group.getPreference(i);
            if (pref instanceof PreferenceGroup) {
                assertSummaries((PreferenceGroup) pref);
            } else {
                assertTrue(pref.getKey(), pref.getSummary() != null && pref.getSummary().length() > 0);
            }
        }
    }

    static String page(AppDriver app) {
        assertEquals(WebviewActivity.class, app.current().getClass());
        WebView web = app.current().findViewById(ViewIdResources.webView);
        // The shadow returns the data of the last loadDataWithBaseURL call, so page content is
        // checked without rendering.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void settingsShowTheirSummariesFollowChoicesAndOpenTheirScreens() throws Exception {
        AppDriver app = AppDriver.firstRun(PW).menu(ViewIdResources.menu_prefs);
        app.screenshot("prefs");
        assertEquals(GRITSafePrefsActivity.class, app.current().getClass());
        assertSummaries(((PreferenceActivity) app.current()).getPreferenceScreen());
        assertEquals("2 minutes", pref(app, "com.selrelor.gritsafe.locktimeout").getSummary());
        assertEquals("Changes are saved after 30 seconds", pref(app, "com.selrelor.gritsafe.savedelay").getSummary());
        assertEquals("Safe stored in: This device", pref(app, "com.selrelor.gritsafe.filestorage").getSummary());

        // A choice in a list preference updates its summary at once.
        tap(app, "Lock timeout").click("5 minutes");
        assertEquals("5 minutes", pref(app, "com.selrelor.gritsafe.locktimeout").getSummary());
        tap(app, "Save delay").click("immediately");
        assertEquals("Changes are saved immediately", pref(app, "com.selrelor.gritsafe.savedelay").getSummary());

        assertTrue(page(tap(app, "About")).contains("GRITSafe"));
        assertTrue(page(tap(app.back(), "Licence")).contains("Licences"));
        app.back();
        assertEquals(ChangePasswordActivity.class, tap(app, "Change password").current().getClass());
        app.back();

        // The dark theme applies once the settings are left.
        tap(app, "Theme").click("Dark").back();
        assertEquals(MainActivity.class, app.current().getClass());
        TypedValue tagColour = new TypedValue();
        // defaultTagColor is resolved from MainActivity's theme, so 0xFF757575 there shows the
        // dark choice took effect once the settings were left.
        app.current().getTheme().resolveAttribute(R.attr.defaultTagColor, tagColour, true);
        assertEquals(0xFF757575, tagColour.data);
        app.screenshot("dark_main");
    }

    @Test
    public void showPasswordsUnmasksThemInTheDetails() throws Exception {
        AppDriver app = tap(AppDriver.firstRun(PW).menu(ViewIdResources.menu_prefs), "Show passwords").back();
        // The card is added to the wallet's favorites in code, bypassing the editor, with a
        // password item to show in its details.
        Card card = ((WalletApplication) app.current().getApplication()).getWallet().getFavorites().newCard("My bank");
        card.addItem(new CardItem(ItemType.T_Password, "PIN", "4711"));
        // Switching to Templates and back to Cards shows the Cards tab again after the direct
        // change before the card is opened.
        app.click("Templates").click("Cards").click("My bank");
        app.screenshot("passwords_shown");
        assertTrue(app.texts().toString(), app.texts().contains("4711"));
    }

    /** The text size a zoom screen gives the text, as a share of the size it was laid out with. */
    static float scaleOf(AppDriver app, String text) {
        TextView view = (TextView) app.find(text);
        // Divides the current size by the stored one; a 14 px text drawn at 28 px gives 2.0; a
        // view without the tag fails on unboxing.
        return view.getTextSize() / (Float) view.getTag(ViewIdResources.zoom_original_font_size);
    }

    /**
     * Places the pointers on one line at y 300 around x 160: pointer 0 at 160 - span/2 and pointer
     * 1 at 160 + span/2, so span 100 gives x 110 and 210 and the two fingers are span apart.
     */
    static MotionEvent touch(long down, int action, int pointers, float span) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 160 + (i == 0 ? -span : span) / 2;
            coords[i].y = 300;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // All events of one gesture share the down time; the event time is the current uptime,
        // which the sleeps in pinch move forward.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, pointers, props, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Two fingers on the screen move from one distance apart to another. */
    static AppDriver pinch(AppDriver app, float from, float to) {
        Activity screen = app.current();
        long down = SystemClock.uptimeMillis();
        // The index of the second finger, 1, is packed into the action bits, as POINTER_DOWN and
        // POINTER_UP need to tell which finger changed.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        screen.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 1, from));
        screen.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | second, 2, from));
        // Ten moves change the span in equal steps; from 100 to 310 they give 121, 142 and so on
        // up to 310.
        for (int step = 1; step <= 10; step++) {
            SystemClock.sleep(10);
            screen.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 2, from + (to - from) * step / 10));
        }
        screen.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_UP | second, 2, to));
        screen.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 1, to));
        return app.settle();
    }

    @Test
    public void pinchAndTextSizeDialogScaleTheTextsWithinOneToTwo() throws Exception {
        AppDriver app = AppDriver.firstRun(PW);
        // A pinch grows the texts, no further than twice, and the size is kept after the gesture.
        pinch(pinch(app, 100, 310), 100, 310);
        assertEquals(2.0f, scaleOf(app, "All tags"), 0.01f);
        assertEquals(2.0f, prefs().getFloat(SCALE, 0), 0.001f);
        app.screenshot("pinched");
        // Shrinking from 300 to 200 brings the scale from 2.0 to a value between 1.0 and 1.9; only
        // that range is asserted, and the shown size must match the stored one.
        pinch(app, 300, 200);
        float smaller = prefs().getFloat(SCALE, 0);
        assertTrue(String.valueOf(smaller), smaller > 1.0f && smaller < 1.9f);
        assertEquals(smaller, scaleOf(app, "All tags"), 0.01f);
        // Two full reverse pinches reach the lower bound 1.0 and store it.
        pinch(pinch(app, 310, 100), 310, 100);
        assertEquals(1.0f, scaleOf(app, "All tags"), 0.01f);
        assertEquals(1.0f, prefs().getFloat(SCALE, 0), 0.001f);

        // The dialog's size shows at once on the settings and on the screen below when it is back.
        tap(app.menu(ViewIdResources.menu_prefs), "Text size");
        // Three right presses on the slider take the scale from 1.0 to 1.3, so each step is 0.1.
        SeekBar slider = app.dialog().findViewById(ViewIdResources.fontscale_slider);
        for (int i = 0; i < 3; i++) {
            slider.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        app.settle().click("OK");
        assertEquals(1.3f, prefs().getFloat(SCALE, 0), 0.001f);
        assertEquals("Text scale: 1.3", pref(app, SCALE).getSummary());
        app.screenshot("text_size");
        assertEquals(1.3f, scaleOf(app, "Text size"), 0.01f);
        // Going back shows MainActivity already drawn at the new scale.
        assertEquals(1.3f, scaleOf(app.back(), "All tags"), 0.01f);
    }

    /** The clean-device screen is its own entry on the home screen. */
    static Activity launchEntry(String label) {
        // Queries the package's launcher activities and starts the one whose label matches; the
        // activity class is loaded by name and built with Robolectric, and the test fails if no
        // entry matches.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            if (label.contentEquals(entry.loadLabel(RuntimeEnvironment.getApplication().getPackageManager()))) {
                main.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
                try {
                    return Robolectric.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), main)
                            .setup().get();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no launcher entry " + label);
    }

    static String press(Activity screen, String button) {
        View found = null;
        // Of all touchable views the last TextView with exactly that text is clicked; the latest
        // toast text is returned, which is an earlier toast if this click raised none.
        for (View view : screen.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && button.contentEquals(((TextView) view).getText())) {
                found = view;
            }
        }
        assertNotNull(button, found);
        found.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void cleanDeviceButtonsDoWhatTheirToastsSay() throws Exception {
        // Save delay "immediately" writes the wallet file at once, so it exists before the
        // clean-device screen is used.
        tap(AppDriver.firstRun(PW).menu(ViewIdResources.menu_prefs), "Save delay").click("immediately").back();
        File wallet = RuntimeEnvironment.getApplication().getFileStreamPath("GRITSafeWallet.gsw");
        assertTrue(wallet.exists());
        assertEquals("local", prefs().getString("com.selrelor.gritsafe.filestorage", null));
        Activity screen = launchEntry("Clean device");

        assertEquals("Alle Prefs au\u00dfer Speichermodus gel\u00f6scht", press(screen, "Clear all other settings"));
        // After this button only one preference, the storage mode, remains.
        assertEquals(prefs().getAll().toString(), 1, prefs().getAll().size());
        assertEquals("StorageMode gel\u00f6scht", press(screen, "Clear storage mode"));
        assertFalse(prefs().contains("com.selrelor.gritsafe.filestorage"));
        assertEquals("DropBox ist nicht verbunden", press(screen, "Unlink Dropbox"));
        assertEquals("Wallet gel\u00f6scht", press(screen, "Remove the safe from this device"));
        assertFalse(wallet.exists());
        // A second removal finds no file and says so instead of failing.
        assertEquals("Wallet auf diesem Device nicht vorhanden", press(screen, "Remove the safe from this device"));
    }
}
