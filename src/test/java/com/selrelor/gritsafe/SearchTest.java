/*
 * Tests search by sending ACTION_SEARCH intents straight to the activity the package declares for
 * that action, as the action bar's search box would. One test finds a card by name, opens its
 * details and shows that a password value is not searched; the other edits a match from the
 * results and checks that Save updates the list, that Cancel with confirmation leaves it as it
 * was, and that the saved change survives a restart.
 */
package com.selrelor.gritsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.selrelor.gritsafe.core.WalletApplication;
import com.selrelor.gritsafe.detailsedit.EditCardDetailsActivity;
import com.selrelor.gritsafe.detailsview.ViewCardDetailsActivity;
import com.selrelor.gritsafe.model.Card;
import com.selrelor.gritsafe.model.CardItem;
import com.selrelor.gritsafe.model.ItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {
    /** Sends the query as the action bar's SearchView does: ACTION_SEARCH to the searchable activity. */
    private static void search(AppDriver app, String query) {
        // The first activity in the package that answers ACTION_SEARCH is taken as the searchable
        // one; the test fails if none does.
        ActivityInfo searchable = app.current().getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_SEARCH).setPackage(app.current().getPackageName()), 0).get(0).activityInfo;
        app.current().startActivity(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query)
                .setClassName(searchable.packageName, searchable.name));
        app.settle();
    }

    @Test
    public void searchListsTheMatchesAndOpensOne() throws Exception {
        AppDriver app = AppDriver.firstRun("Tr0ub4dor&3xyz!");
        assertTrue(app.texts().toString(), app.texts().contains("Search"));
        // The first card matching "bank" gets a password item with a distinct value, so a later
        // search for that value could only match through the item.
        Card bank = (Card) ((WalletApplication) app.current().getApplication()).getWallet().getCards()
                .findCards("bank").get(0);
        bank.addItem(new CardItem(ItemType.T_Password, "PIN", "zq7secret"));

        search(app, "bank");
        assertEquals(SearchActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("Bank account"));
        // Only the name match for "bank" is listed; the other finance templates are not.
        assertFalse(app.texts().toString(), app.texts().contains("Credit card") || app.texts().contains("Securities deposit"));
        app.screenshot("search_bank");
        app.click("Bank account");
        assertEquals(ViewCardDetailsActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("Bank account"));
        app.screenshot("search_details");

        // Two backs leave the details and the results before the second search.
        app.back().back();
        search(app, "zq7secret");
        // A password value does not count as a match, so no card is found.
        assertTrue(app.texts().toString(), app.texts().contains("No matching cards."));
        assertFalse(app.texts().contains("Bank account"));
    }

    @Test
    public void editFromAMatchSavesOrCancels() throws Exception {
        AppDriver app = AppDriver.firstRun("Tr0ub4dor&3xyz!").click("Templates");
        search(app, "bank");
        CardEditorTest.type(app.click("Bank account").menu(ViewIdResources.menu_edit), "Name", "Giro account");
        assertEquals(EditCardDetailsActivity.class, app.current().getClass());
        app.click("Save");
        assertEquals(SearchActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("Giro account"));
        // Cancel on a changed card asks first; Yes drops the edit, so the name stays "Giro
        // account" in the results and on the screen below.
        CardEditorTest.type(app.click("Giro account").menu(ViewIdResources.menu_edit), "Name", "Other").click("Cancel").click("Yes");
        assertTrue(app.texts().toString(), app.texts().contains("Giro account"));
        assertTrue(app.back().texts().toString(), app.texts().contains("Giro account"));
        // Logging in again after a restart shows the rename was stored.
        app = app.restart().type(ViewIdResources.login_password, "Tr0ub4dor&3xyz!").enter(ViewIdResources.login_password);
        assertTrue(app.click("Templates").texts().toString(), app.texts().contains("Giro account"));
    }
}
