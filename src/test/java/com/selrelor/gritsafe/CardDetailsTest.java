/*
 * Drives the card details screen through AppDriver, checking which fields show, how passwords are
 * masked and revealed, digit grouping, and the actions that copy a value or hand it to mail,
 * dialer and browser. Most tests start from openCard, which puts a card into the wallet held by
 * WalletApplication and opens it from the Cards tab; the last test opens a template instead. Each
 * test then taps visible texts and menu items by id. It reads back the visible texts, the
 * clipboard, the latest toast or the intents collected in app.external.
 */
package com.selrelor.gritsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.selrelor.gritsafe.core.WalletApplication;
import com.selrelor.gritsafe.detailsedit.EditCardDetailsActivity;
import com.selrelor.gritsafe.model.Card;
import com.selrelor.gritsafe.model.CardItem;
import com.selrelor.gritsafe.model.ItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 6: the card details screen, reached by tapping a card in the overview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h800dp")
public class CardDetailsTest {
    /**
     * Shown in place of each password value. Taps on this text reach the PIN row first while both
     * PIN and CVC are masked, as the checks on the PIN's value show.
     */
    private static final String MASK = "••••••••";

    /** On a phone: first run, then a card with filled fields in the wallet, then its details opened from the Cards tab. */
    private static AppDriver openCard() {
        // The device is marked as having telephony before launch, so the details screen can offer
        // dialing; the copy test expects the dial action to be visible.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        AppDriver app = AppDriver.firstRun("Tr0ub4dor&3x!");
        // The card goes straight into the favorites deck of the live wallet, with no editor
        // involved, after first run has created that wallet.
        Card card = ((WalletApplication) RuntimeEnvironment.getApplication()).getWallet().getFavorites().newCard("My bank");
        card.setDescription("Main account");
        card.addItem(new CardItem(ItemType.T_Text, "IBAN", "DE12345678901234"));
        card.addItem(new CardItem(ItemType.T_Password, "PIN", "4711"));
        card.addItem(new CardItem(ItemType.T_Password, "CVC", "321"));
        card.addItem(new CardItem(ItemType.T_PhoneNumber, "Hotline", "0123456789"));
        card.addItem(new CardItem(ItemType.T_URL, "Website", "bank.example.com"));
        card.addItem(new CardItem(ItemType.T_Email, "Mail", "me@example.com"));
        card.addItem(new CardItem(ItemType.T_Date, "Valid until", "2027-03-01"));
        // The field with an empty value is expected to be left off the details screen.
        card.addItem(new CardItem(ItemType.T_Notes, "Notes", ""));
        return app.click("Templates").click("Cards").click("My bank");
    }

    @Test
    public void tappedCardShowsFilledFieldsMaskedAndOpensEditor() throws Exception {
        AppDriver app = openCard();
        List<String> texts = app.texts();
        app.screenshot("details");
        // Only the password labels are listed here; their values must not appear until revealed.
        assertTrue(texts.toString(), texts.containsAll(List.of("My bank", "Main account", "IBAN", "DE12345678901234",
                "PIN", "CVC", "bank.example.com", "me@example.com")));
        assertFalse("an empty field is left out", texts.contains("Notes"));
        assertFalse(texts.contains("4711"));
        // A long press reveals only the pressed field. Afterwards only the CVC row still shows the
        // mask, so the next tap on it selects that row.
        app.longClick(MASK);
        assertTrue(app.texts().contains("4711"));
        // Selecting a field makes its action items available, and uncovering reveals the selected
        // CVC, which the check on its value confirms.
        app.click(MASK);
        assertTrue(app.actionItem(ViewIdResources.menu_uncoverPassword).isVisible());
        app.menu(ViewIdResources.menu_uncoverPassword);
        app.screenshot("details_revealed");
        assertTrue(app.texts().contains("321"));
        // The editor is expected to open on the same card, holding its stored values.
        app.click("321").menu(ViewIdResources.menu_edit);
        assertEquals(EditCardDetailsActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("DE12345678901234"));
    }

    @Test
    public void groupingSplitsNumbersButNotMasksDatesOrAddresses() throws Exception {
        AppDriver app = openCard();
        // Grouping splits the 16-character value into four blocks of four and the 10-digit phone
        // into 3, 3, 3 and 1.
        app.click("DE12345678901234").menu(ViewIdResources.menu_show_grouped_text);
        app.click("0123456789").menu(ViewIdResources.menu_show_grouped_text);
        app.screenshot("details_grouped");
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("DE12 3456 7890 1234", "012 345 678 9")));
        // Grouping a masked password leaves its text unchanged, so both the PIN and CVC rows still
        // show the mask.
        app.click(MASK).menu(ViewIdResources.menu_show_grouped_text);
        assertEquals("a masked password stays the mask", 2, app.texts().stream().filter(MASK::equals).count());
        // Web address and e-mail fields hide the grouping action.
        app.click("bank.example.com");
        assertFalse(app.actionItem(ViewIdResources.menu_show_grouped_text).isVisible());
        app.click("me@example.com");
        assertFalse(app.actionItem(ViewIdResources.menu_show_grouped_text).isVisible());
    }

    @Test
    public void copyMailDialAndBrowserHandTheValueOn() throws Exception {
        AppDriver app = openCard();
        // Copies the PIN, the first masked row. The clipboard gets the plain value and a toast
        // confirms it.
        app.click(MASK).menu(ViewIdResources.menu_copy_item);
        ClipboardManager clipboard = (ClipboardManager) app.current().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("4711", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast());
        // Each hand-off adds an intent to app.external in call order: mail first, then dial, then
        // browser, matching the indexes checked below.
        app.click("me@example.com").menu(ViewIdResources.menu_email_contact);
        app.click("0123456789");
        assertTrue("a phone offers to dial", app.actionItem(ViewIdResources.menu_dial).isVisible());
        app.menu(ViewIdResources.menu_dial);
        app.click("bank.example.com").menu(ViewIdResources.menu_browser);
        assertEquals(3, app.external.size());
        assertEquals("mailto:me@example.com", app.external.get(0).getDataString());
        assertEquals(Intent.ACTION_DIAL, app.external.get(1).getAction());
        assertEquals("tel:0123456789", app.external.get(1).getDataString());
        assertEquals(Intent.ACTION_VIEW, app.external.get(2).getAction());
        assertEquals("http://bank.example.com", app.external.get(2).getDataString());
    }

    @Test
    public void templateShowsFieldTypes() throws Exception {
        // No card is seeded here; a template's details show each field's type in parentheses, such
        // as Password or Phone number.
        AppDriver app = AppDriver.firstRun("Tr0ub4dor&3x!").click("Templates").click("Credit card");
        app.screenshot("details_template");
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Card number", "(Password)", "Valid until", "(Date)",
                "Service hotline", "(Phone number)")));
    }
}
