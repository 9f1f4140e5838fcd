/*
 * Checks the trial's limit of four cards per deck through setAutoSync and setAutoSyncWithDelay,
 * whose second argument counts the pending cards.
 */
package com.selrelor.gritsafe.trial;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrelor.gritsafe.model.DataSet;
import com.selrelor.gritsafe.model.Deck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trial's card count limits: four per deck, counted with the cards about to be added. */
@RunWith(RobolectricTestRunner.class)
public class TrialCountsTest {

    @Test
    public void eachDeckHoldsFourCardsCountingThePendingOnes() {
        // A trial app whose wallet was never set answers false.
        assertFalse(new GRITSafeAppTrial().setAutoSync(false));
        final DataSet data = new DataSet();
        GRITSafeAppTrial app = new GRITSafeAppTrial() {
            {
                // Set from an instance initializer of an anonymous subclass, so the trial checks
                // this wallet.
                wallet = data;
                walletKey = "wallet";
            }
        };
        Deck cards = data.getFavorites();
        for (int i = 0; i < 3; i++) {
            cards.newCard("Card");
        }
        assertTrue(app.setAutoSync(false));
        assertTrue(app.setAutoSyncWithDelay(false, 1));
        // Three cards and two pending make five, over the limit of four, while one pending makes
        // four and passes.
        assertFalse(app.setAutoSyncWithDelay(false, 2));
        cards.newCard("Card");
        // After the fourth card, even the call without pending cards fails.
        assertFalse(app.setAutoSync(false));
        // Templates have their own count.
        assertTrue(app.setAutoSync(true));
        for (int i = 0; i < 4; i++) {
            data.getCards().newCard("Template");
        }
        // Four templates fill the templates' own limit.
        assertFalse(app.setAutoSync(true));
        assertFalse(app.setAutoSyncWithDelay(true, 1));
    }
}
