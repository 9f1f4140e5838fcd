/*
 * Tests the card editor for a new card and for templates: filling fields, picking an icon, a tag
 * and a generated password, adding, moving, retyping and deleting fields, cancelling, and the
 * types a field may change to given its contents. The helpers find editor views from the visible
 * label text and depend on the layout. field takes the second child of the label's parent, and
 * select goes two levels up to the row's checkmark. Results are checked on the saved card's
 * details screen or in the wallet model, which card looks up by name.
 */
package com.selrelor.gritsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.selrelor.gritsafe.core.WalletApplication;
import com.selrelor.gritsafe.detailsedit.EditCardDetailsActivity;
import com.selrelor.gritsafe.model.Card;
import com.selrelor.gritsafe.model.Deck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 7: the card editor, opened for a new card or from a template's details. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h800dp")
public class CardEditorTest {
    static final String PASSWORD = "Tr0ub4dor&3x!";

    /**
     * Opens a template's details from the Templates tab, then the editor through the edit menu, on
     * a fresh first-run wallet.
     */
    static AppDriver editTemplate(String name) {
        return AppDriver.firstRun(PASSWORD).click("Templates").click(name).menu(ViewIdResources.menu_edit);
    }

    /** The value view under a label of the editor. */
    static TextView field(AppDriver app, String label) {
        // The label and its value must share one parent with the value at index 1; another layout
        // breaks every lookup by label.
        return (TextView) ((ViewGroup) app.find(label).getParent()).getChildAt(1);
    }

    /** Taps into the field under the label and types. */
    static AppDriver type(AppDriver app, String label, String text) {
        // The field is focused before its text is set, as a user tap would do, and settle runs
        // before the driver is handed back for chaining.
        field(app, label).requestFocus();
        field(app, label).setText(text);
        return app.settle();
    }

    /** Ticks the checkmark of the field's row unless it is ticked. */
    static AppDriver select(AppDriver app, String label) {
        // The row is two parents above the label. The mark is clicked only when unticked, so a row
        // that is already selected is not clicked again.
        CheckedTextView mark = ((View) app.find(label).getParent().getParent()).findViewById(ViewIdResources.item_checkmark);
        if (!mark.isChecked()) {
            mark.performClick();
        }
        return app.settle();
    }

    static AppDriver chooseIcon(AppDriver app, int position) {
        // Tapping the icon view opens the chooser grid in the current screen.
        app.current().findViewById(ViewIdResources.iconview).performClick();
        GridView grid = app.settle().current().findViewById(ViewIdResources.iconchooser_gridview);
        // getChildAt takes a laid-out child, so the position must be a visible cell; position 0
        // gives no icon id and position 1 the first of listIcons, as the tests check.
        grid.performItemClick(grid.getChildAt(position), position, 0);
        return app.settle();
    }

    static Spinner typeSpinner(AppDriver app) {
        // The type spinner belongs to the field dialog that fieldDialog fills and typesOffered
        // reads.
        return app.screen().findViewById(ViewIdResources.item_type);
    }

    static AppDriver fieldDialog(AppDriver app, String name, String type) {
        app.type(ViewIdResources.item_description, name);
        Spinner types = typeSpinner(app);
        // The spinner is matched by shown name. If no entry matches, the selection stays as it was
        // when OK is clicked.
        for (int i = 0; i < types.getCount(); i++) {
            if (types.getItemAtPosition(i).toString().equals(type)) {
                types.setSelection(i);
            }
        }
        return app.click("OK");
    }

    /**
     * Searches the Cards deck, then Favorites, and returns the first card whose name matches, or
     * null if none does. Entries are cast because getCards yields Object.
     */
    static Card card(String name) {
        WalletApplication wallet = (WalletApplication) RuntimeEnvironment.getApplication();
        for (Deck deck : new Deck[] {wallet.getWallet().getCards(), wallet.getWallet().getFavorites()}) {
            for (Object card : deck.getCards()) {
                if (((Card) card).getName().equals(name)) {
                    return (Card) card;
                }
            }
        }
        return null;
    }

    @Test
    public void newCardEditedAndSavedShowsInItsDetails() throws Exception {
        AppDriver app = AppDriver.firstRun(PASSWORD).menu(ViewIdResources.menu_new_card);
        type(app, "Name", "My mail");
        type(app, "Description", "Work account");
        chooseIcon(app, 1);
        app.menu(ViewIdResources.menu_new_item);
        // Seven types: Text, Password, Web address, E-mail, Phone number, Notes and Date.
        assertEquals("every type for a new field", 7, typeSpinner(app).getCount());
        fieldDialog(app, "Expires", "Date");
        field(app, "Expires").performClick();
        // The date field opens a DatePickerDialog. Its months count from zero, so 4 is May, which
        // the details check expects.
        DatePickerDialog picker = (DatePickerDialog) app.settle().dialog();
        picker.updateDate(2028, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle().menu(ViewIdResources.menu_new_item);
        fieldDialog(app, "PIN", "Password");
        // The PIN row must be selected before generating. OK then copies the generated value into
        // that field, which the next check compares.
        select(app, "PIN").menu(ViewIdResources.menu_generate_password).click("Generate");
        String generated = ((TextView) app.current().findViewById(ViewIdResources.generated_pw)).getText().toString();
        app.click("OK");
        assertEquals(generated, field(app, "PIN").getText().toString());
        // The tag bar opens the tag chooser; the Web tag chosen here is expected later among the
        // details texts.
        app.current().findViewById(ViewIdResources.tagbar).performClick();
        app.settle().click("Web").click("OK");
        app.screenshot("editor_filled");
        app.click("Save").click("My mail");
        app.screenshot("editor_saved_details");
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Web", "My mail", "Work account", "Expires", "May 17, 2028", "PIN")));
        app.longClick("••••••••");
        assertTrue(app.texts().contains(generated));
        // Grid position 1 maps to the first entry of listIcons.
        assertEquals(((WalletApplication) app.current().getApplication()).listIcons().get(0), card("My mail").getIconId());
    }

    @Test
    public void fieldsAreRetypedMovedWithinBoundsAndDeleted() throws Exception {
        AppDriver app = editTemplate("Credit card");
        // The new field is appended as the last one. Company is first, so it can move down but not
        // up.
        chooseIcon(app, 0).menu(ViewIdResources.menu_new_item);
        fieldDialog(app, "Extra", "Text");
        select(app, "Company");
        assertFalse(app.actionItem(ViewIdResources.menu_move_item_up).isEnabled());
        assertTrue(app.actionItem(ViewIdResources.menu_move_item_down).isEnabled());
        app.menu(ViewIdResources.menu_move_item_down);
        select(app, "Extra");
        // The new field is last, so moving it down is disabled.
        assertFalse(app.actionItem(ViewIdResources.menu_move_item_down).isEnabled());
        select(app, "Notes").menu(ViewIdResources.menu_move_item_up);
        // Editing an existing field reuses the field dialog and renames and retypes it in one
        // step.
        select(app, "Card holder").menu(ViewIdResources.menu_edit_item);
        fieldDialog(app, "Holder", "Notes");
        // Deleting asks for confirmation, and OK removes the field.
        select(app, "Extra").menu(ViewIdResources.menu_discard_item);
        assertTrue(app.texts().contains("Delete this field?"));
        app.click("OK");
        app.screenshot("editor_fields");
        app.click("Save").click("Credit card");
        List<String> texts = app.texts();
        assertFalse(texts.contains("Extra"));
        // After the moves and edits, the three fields must stand in this order, each type in
        // parentheses after its name.
        assertEquals(texts.toString(), List.of("Holder", "(Notes)", "Company", "(Text)", "Card number"),
                texts.subList(texts.indexOf("Holder"), texts.indexOf("Card number") + 1));
        assertTrue(texts.indexOf("Notes") < texts.indexOf("Service hotline"));
        // Grid position 0 leaves the card without an icon id.
        assertNull("the letter icon", card("Credit card").getIconId());
    }

    @Test
    public void cancelAsksToDiscardAndUnchangedSaveSaysSo() throws Exception {
        // Saving unchanged content shows a toast and still leaves the editor for the main screen.
        AppDriver app = editTemplate("Passport").click("Save");
        assertEquals("No changes made", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, app.current().getClass());
        // An edit followed by Cancel asks for confirmation. No keeps the editor, and a second
        // Cancel with Yes drops the new name.
        type(app.click("Passport").menu(ViewIdResources.menu_edit), "Name", "ID card").click("Cancel");
        assertTrue(app.texts().contains("Discard the changes made to this card?"));
        app.click("No").click("Cancel").click("Yes");
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("Passport"));
        assertFalse(app.texts().contains("ID card"));
    }

    /**
     * Opens the field dialog only to read the spinner entries, then goes back to close it without
     * changing the field.
     */
    private static List<String> typesOffered(AppDriver app, String label) {
        select(app, label).menu(ViewIdResources.menu_edit_item);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < typeSpinner(app).getCount(); i++) {
            names.add(typeSpinner(app).getItemAtPosition(i).toString());
        }
        app.back();
        return names;
    }

    @Test
    public void typeChangesFitTheContents() throws Exception {
        AppDriver app = editTemplate("Credit card");
        // A date field can't change to any other type.
        assertEquals(List.of("Date"), typesOffered(app, "Valid until"));
        assertEquals(List.of("Text", "Password", "Web address", "E-mail", "Phone number", "Notes"), typesOffered(app, "Company"));
        type(app, "Company", "ACME");
        // Once text is typed, a type stays on offer only if the text fits it: plain text drops Web
        // address, E-mail and Phone number.
        assertEquals(List.of("Text", "Password", "Notes"), typesOffered(app, "Company"));
        type(app, "Company", "http://acme.example");
        assertEquals(List.of("Text", "Password", "Web address", "Notes"), typesOffered(app, "Company"));
        type(app, "Card holder", "me@acme.example");
        assertEquals(List.of("Text", "Password", "E-mail", "Notes"), typesOffered(app, "Card holder"));
        // Going back in typesOffered only closes dialogs; the editor stays open.
        assertEquals(EditCardDetailsActivity.class, app.current().getClass());
    }
}
