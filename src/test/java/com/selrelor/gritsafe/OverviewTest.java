/*
 * Drives the main screen through AppDriver and checks its two lists, cards and templates, by row
 * counts, shown texts and sampled colours. The static helpers count rows in the current list,
 * sample a row's icon pixel, type into editor fields and create cards through the new-card menu,
 * so each test reads as a series of taps. Tests that check persistence go through saveAndRestart,
 * which idles the main looper past the save delay before restarting, so what is asserted after it
 * must have reached storage and not only the lists on screen. Each test starts from its own
 * firstRun, so none depends on another's state.
 */
package com.selrelor.gritsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrelor.gritsafe.detailsedit.EditCardDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Jobs 4, 5 and 17: the overview tabs, the card actions, the tag filter and the trial limits. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverviewTest {
    /**
     * Master password given to firstRun and typed again at login in saveAndRestart; the two must
     * match or the restart cannot log in.
     */
    private static final String PW = "Tr0ub4dor&3xyz!";

    /**
     * Counts the entries of the list with the platform id android.R.id.list on whichever screen is
     * current, so the result follows the tab shown at the time.
     */
    private static int rows(AppDriver app) {
        return ((ListView) app.current().findViewById(android.R.id.list)).getAdapter().getCount();
    }

    /** A pixel inside the icon of the row showing the name. */
    private static int iconPixel(AppDriver app, String name) {
        // Goes up two levels from the name's view to reach the row, which also holds the checkmark
        // view that carries the icon.
        View row = (View) app.find(name).getParent().getParent();
        CheckedTextView icon = row.findViewById(ViewIdResources.item_checkmark);
        // getCurrent resolves a drawable container to the drawable shown now, which must be a
        // BitmapDrawable so its bitmap can be sampled; pixel (4, 4) lies inside the icon, so its
        // ARGB value tells which icon colour the row got.
        return ((BitmapDrawable) icon.getCheckMarkDrawable().getCurrent()).getBitmap().getPixel(4, 4);
    }

    /** Types into the editor's field that shows the text, as a tap and typing would. */
    private static void edit(AppDriver app, String shown, String text) {
        // The field is found by the text it shows now, so the shown argument must match its
        // current content exactly, such as "New card" in a new editor or "Alpha (1)" for a copy.
        TextView field = (TextView) app.find(shown);
        field.requestFocus();
        field.setText(text);
    }

    /**
     * Assumes the new editor's name field shows "New card" and that Save returns to the card list,
     * which the row counts after each call rely on.
     */
    private static void newCard(AppDriver app, String name) {
        app.menu(ViewIdResources.menu_new_card);
        edit(app, "New card", name);
        app.click("Save");
    }

    /** Lets the save delay pass, then starts the app anew and logs in. */
    private static AppDriver saveAndRestart(AppDriver app) throws Exception {
        // 31 seconds passes the 30-second default save delay shown in the settings test, so the
        // wallet is written before the restart.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        // The restart gives new screens, so the returned driver replaces the old one; settle first
        // lets pending work finish.
        app = app.settle().restart();
        return app.type(ViewIdResources.login_password, PW).enter(ViewIdResources.login_password);
    }

    @Test
    public void tabsListTemplatesWithIconsAndTagsAndCardsShowTheirEmptyText() throws Exception {
        // A fresh safe shows the empty-cards text on the Cards tab; the Templates tab then lists 9
        // entries with fixed icon and tag colours.
        AppDriver app = AppDriver.firstRun(PW);
        assertTrue(app.texts().contains(app.current().getString(StringIds.empty_cards)));
        app.click("Templates").screenshot("templates");
        assertEquals(9, rows(app));
        assertEquals(0xFF1565C0, iconPixel(app, "Bank account"));
        assertEquals(0xFFF9A825, iconPixel(app, "Credit card"));
        // Tag labels carry their colour as a background ColorDrawable, so the tag colour is read
        // from the background, not the text.
        assertEquals(0xFFF2C960, ((ColorDrawable) app.find("Finance").getBackground()).getColor());
        assertEquals(0xFF6D9EEB, ((ColorDrawable) app.find("Travel").getBackground()).getColor());
    }

    @Test
    public void newCardOpensTheEditorAndTheTrialStopsTheFifth() throws Exception {
        // Four cards fit in the trial; the fifth attempt shows the trial message instead of the
        // editor.
        AppDriver app = AppDriver.firstRun(PW);
        app.menu(ViewIdResources.menu_new_card);
        assertEquals(EditCardDetailsActivity.class, app.current().getClass());
        edit(app, "New card", "Zeta");
        app.click("Save").screenshot("new_card");
        assertEquals(1, rows(app));
        // A card made without a template gets icon colour 0xFF607D8B, unlike the template colours
        // checked in the first test.
        assertEquals(0xFF607D8B, iconPixel(app, "Zeta"));
        for (String name : new String[] {"Alpha", "Beta", "Gamma"}) {
            newCard(app, name);
        }
        assertEquals(4, rows(app));
        app.menu(ViewIdResources.menu_new_card).screenshot("trial_cards");
        assertTrue(app.texts().contains("Trial version"));
        // Cancel closes the trial message; from Templates the limit still holds, the screen stays
        // MainActivity and the nine templates are untouched.
        app.click("Cancel").click("Templates").menu(ViewIdResources.menu_new_card);
        assertTrue(app.texts().contains("Trial version"));
        assertEquals(MainActivity.class, app.current().getClass());
        assertEquals(9, rows(app));
    }

    @Test
    public void selectionEditsCopiesTagsMakesFromTemplateAndDeletesForGood() throws Exception {
        AppDriver app = AppDriver.firstRun(PW);
        newCard(app, "Alpha");
        app.longClick("Alpha");
        assertTrue(app.texts().contains("1 selected"));
        app.menu(ViewIdResources.menu_edit);
        assertEquals(EditCardDetailsActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("Alpha"));
        // The copy is named after the original with " (1)" appended, which is why its editor field
        // is found as "Alpha (1)".
        app.click("Cancel").longClick("Alpha").menu(ViewIdResources.menu_copy);
        edit(app, "Alpha (1)", "Beta");
        app.click("Save").longClick("Beta").menu(ViewIdResources.menu_assign_tags);
        app.click("Web").click("OK");
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("Alpha", "Beta", "Web")));

        // A long press on a template offers new-from-template; the editor opens with the
        // template's name and the saved card joins Alpha and Beta, giving 3 rows.
        app.click("Templates").longClick("Mail account").menu(ViewIdResources.menu_new_from_template);
        assertEquals(EditCardDetailsActivity.class, app.current().getClass());
        edit(app, "Mail account", "My mail");
        app.click("Save");
        assertEquals(3, rows(app));
        assertTrue(app.texts().contains("My mail"));

        // A long press while a row is selected adds the second row, giving "2 selected".
        app.longClick("Alpha").longClick("Beta");
        assertTrue(app.texts().contains("2 selected"));
        app.menu(ViewIdResources.menu_discard).screenshot("delete_confirm");
        // OK confirms the delete; the restart afterwards shows both cards are gone from storage,
        // not only from the list.
        app.click("OK");
        assertEquals(1, rows(app));
        app = saveAndRestart(app);
        assertEquals(1, rows(app));
        assertTrue(app.texts().contains("My mail"));
        assertFalse(app.texts().contains("Alpha") || app.texts().contains("Beta"));
    }

    @Test
    @Config(qualifiers = "w190dp")
    public void rowsShowEveryTagLineAndACardWithoutAName() throws Exception {
        AppDriver app = AppDriver.firstRun(PW);
        newCard(app, "Alpha");
        app.longClick("Alpha").menu(ViewIdResources.menu_assign_tags);
        for (String tag : new String[] {"Finance", "Mail", "Personal", "Travel", "Web"}) {
            app.click(tag);
        }
        app.click("OK").screenshot("all_tags");
        // The labels share one parent; its height must reach the bottom of its last child, or a
        // wrapped tag line would be cut off.
        ViewGroup tags = (ViewGroup) app.find("Web").getParent();
        assertTrue(tags.getHeight() + " < " + tags.getChildAt(tags.getChildCount() - 1).getBottom(),
                tags.getHeight() >= tags.getChildAt(tags.getChildCount() - 1).getBottom());
        // A card saved with an empty name is still added, giving 2 rows.
        newCard(app, "");
        assertEquals(2, rows(app));
    }

    @Test
    public void tagFilterFiltersBothListsAndIsKeptAfterARestart() throws Exception {
        AppDriver app = AppDriver.firstRun(PW);
        newCard(app, "Zeta");
        // The filter button is found by its empty-filter text, which holds only while no tag is
        // chosen.
        app.click(app.current().getString(StringIds.overview_tagfilter_empty)).screenshot("tag_filter");
        app.click("Travel").click("Mail").click("OK");
        // Zeta has no tags, so the filter hides it; the same filter applies on Templates and
        // leaves 3 of the 9 rows there.
        assertEquals(0, rows(app));
        app.click("Templates");
        assertEquals(3, rows(app));
        app = saveAndRestart(app).click("Templates");
        assertEquals(3, rows(app));
        // The filter label joins the chosen names with ", " and either order is accepted.
        assertTrue(app.texts().contains("Mail, Travel") || app.texts().contains("Travel, Mail"));
    }
}
