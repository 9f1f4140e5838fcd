/*
 * Exercises tag management: creating, renaming, recolouring and deleting tags, and how the colour
 * grid in the tag dialog marks its swatches. Helpers reach the dialog's GridView, click a swatch
 * by position and read which checkmark a swatch carries by the resource it was made from. The
 * first test ends by idling the main looper past the default save delay and loading the stored
 * DataSet with PW, so tag names, colours and card tags are checked in the file and not only on
 * screen.
 */
package com.selrelor.gritsafe;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.selrelor.gritsafe.color.ColorPalette;
import com.selrelor.gritsafe.core.WalletApplication;
import com.selrelor.gritsafe.model.Card;
import com.selrelor.gritsafe.model.DataSet;
import com.selrelor.gritsafe.model.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagsTest {
    static final String PW = "Blue-Heron-Lake-73";

    static WalletApplication app(AppDriver app) {
        return (WalletApplication) app.current().getApplication();
    }

    static GridView grid(AppDriver app) {
        return app.dialog().findViewById(ViewIdResources.edit_tags_colorgrid);
    }

    static void pick(AppDriver app, int swatch) {
        GridView grid = grid(app);
        // The grid position is both the swatch and its index into ColorPalette's values, as the
        // saved-colour checks show.
        grid.performItemClick(grid.getChildAt(swatch), swatch, 0);
        app.settle();
    }

    /** The checkmark drawn on a swatch, 0 when it shows none. */
    static int checkmark(AppDriver app, int swatch) {
        Drawable drawable = ((ImageView) grid(app).getChildAt(swatch)).getDrawable();
        // A marked swatch is a LayerDrawable whose layer 1 is the checkmark, and the shadow gives
        // the resource id it came from; a plain drawable means no mark and gives 0.
        return drawable instanceof LayerDrawable
                ? shadowOf(((LayerDrawable) drawable).getDrawable(1)).getCreatedFromResId() : 0;
    }

    @Test
    public void newRenameRecolourAndDeleteReachTheOverviewAndTheWalletFile() throws Exception {
        // Travel and Mail are set as the overview filter so later renames and deletes can be seen
        // in its label.
        AppDriver app = AppDriver.firstRun(PW).click("Templates").click("All tags").click("Travel").click("Mail").click("OK");
        app.menu(ViewIdResources.menu_manage_tags);
        // The usage counts come from the template cards: Finance on 3, Travel on 2, Mail on 1.
        assertTrue(app.texts().toString(), app.texts().containsAll(asList("Finance", "Used by 3 cards",
                "Mail", "Used by 1 cards", "Personal", "Travel", "Used by 2 cards", "Web")));

        app.menu(ViewIdResources.menu_new_tag).type(ViewIdResources.edit_tags_name, "Work");
        pick(app, 26);
        app.click("OK");
        // A second tag with the same name is added with " (1)" appended, not refused.
        app.menu(ViewIdResources.menu_new_tag).type(ViewIdResources.edit_tags_name, "Work").click("OK");
        assertTrue(app.texts().toString(), app.texts().containsAll(asList("Work", "Work (1)")));

        app.longClick("Mail").click("Edit").type(ViewIdResources.edit_tags_name, "Email");
        pick(app, 0);
        app.click("OK");
        app.screenshot("tags_renamed");
        assertTrue(app.texts().contains("Email"));
        app.back();
        // The rename reaches the overview filter label, which now reads "Email, Travel".
        assertTrue(app.texts().toString(), app.texts().contains("Email, Travel"));
        assertFalse(app.texts().contains("Mail"));

        app.menu(ViewIdResources.menu_manage_tags);
        // Long presses build a selection of two tags, which Delete removes together after the
        // confirmation.
        app.longClick("Email").longClick("Travel").click("Delete");
        app.screenshot("tags_confirm_delete");
        app.click("OK");
        assertFalse(app.texts().contains("Travel"));
        assertFalse(app.texts().contains("Email"));
        app.back();
        assertTrue(app.texts().toString(), app.texts().containsAll(asList("All tags", "Bank account")));
        assertFalse(app.texts().contains("Travel"));
        assertFalse(app.texts().contains("Email"));

        // The default save delay passes; the file then holds every change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        app.settle();
        DataSet saved = app(app).getStorage().load(PW);
        List<String> names = new ArrayList<>();
        for (Object tag : saved.listTags()) {
            names.add(((Tag) tag).getName());
        }
        // The file holds the remaining tags in this order, and the loop below checks that no card
        // keeps a deleted tag.
        assertEquals(asList("Finance", "Personal", "Web", "Work", "Work (1)"), names);
        // Swatch 26, picked for the first Work, is stored as palette value 26.
        assertEquals(ColorPalette.getColorValues()[26], saved.getTagByName("Work").getColor());
        for (Object card : saved.getCards().getCards()) {
            for (Object tag : ((Card) card).getTags()) {
                assertTrue(((Card) card).getName(), names.contains(((Tag) tag).getName()));
            }
        }
    }

    @Test
    public void editDialogMarksTheTagsColourAndKeepsTheOnePicked() throws Exception {
        AppDriver app = AppDriver.firstRun(PW);
        app.menu(ViewIdResources.menu_manage_tags);
        Tag web = app(app).getWallet().getTagByName("Web");
        // Index of Web's current colour in the palette, used to find the swatch it marks.
        int webSwatch = ColorPalette.indexOfColor(web.getColor());

        app.longClick("Web").click("Edit");
        // Dark swatches take the light checkmark, light ones the dark checkmark; one at a time.
        assertEquals(DrawableResources.checkmark_colorpicker_light, checkmark(app, webSwatch));
        pick(app, 5);
        app.screenshot("tags_colour");
        assertEquals(DrawableResources.checkmark_colorpicker_dark, checkmark(app, 5));
        // Picking swatch 5 takes the mark off the old swatch, so only one is marked at a time.
        assertEquals(0, checkmark(app, webSwatch));
        app.click("OK");
        assertEquals(ColorPalette.getColorValues()[5], web.getColor());

        // A new tag starts with no colour marked and keeps none unless one is picked.
        app.menu(ViewIdResources.menu_new_tag).type(ViewIdResources.edit_tags_name, "Plain");
        for (int swatch = 0; swatch < grid(app).getChildCount(); swatch++) {
            assertEquals(0, checkmark(app, swatch));
        }
        app.click("OK");
        // A tag saved without a pick stores colour 0.
        assertEquals(0, app(app).getWallet().getTagByName("Plain").getColor());

        // A new tag left without a name is not made.
        app.menu(ViewIdResources.menu_new_tag);
        pick(app, 3);
        // OK with no name adds no tag, so none named "" exists.
        assertNull(app.click("OK").texts().toString(), app(app).getWallet().getTagByName(""));
    }
}
