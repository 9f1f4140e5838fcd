/*
 * Checks that renaming a tag keeps the lookups by name and by UUID, the tag list and the card
 * links in step, and that taken names get counting suffixes. Deleting a tag must remove it from
 * every card that carries it while the other tags stay.
 */
package com.selrelor.gritsafe.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The wallet's tag rules the tag manager rests on. */
public class TagRulesTest {

    @Test
    public void renameKeepsBothIndexesAndTheCardsInStep() {
        DataSet wallet = new DataSet();
        Tag tag = wallet.createTag("Mail");
        Card card = wallet.getFavorites().newCard("Mail account");
        card.addTag(tag);

        // Renaming keeps the same Tag object, so the card holding it needs no change.
        wallet.renameTag(tag, "Email");

        assertNull(wallet.getTagByName("Mail"));
        assertSame(tag, wallet.getTagByName("Email"));
        assertSame(tag, wallet.getTag(tag.getUuid()));
        assertEquals(1, wallet.listTags().size());
        assertTrue(card.getTags().contains(tag));
        // A taken name gets the numbered suffix, counting on.
        assertEquals("Email (1)", wallet.createTag("Email").getName());
        assertEquals("Email (2)", wallet.createTag("Email").getName());
        // The renamed tag still leaves its card when deleted.
        wallet.deleteTag(tag);
        assertTrue(card.getTags().isEmpty());
    }

    @Test
    public void deleteUnlinksEveryCardAndLeavesTheOtherTags() {
        DataSet wallet = new DataSet();
        Tag travel = wallet.createTag("Travel");
        Tag personal = wallet.createTag("Personal");
        Card passport = wallet.getCards().newCard("Passport");
        Card flyer = wallet.getFavorites().newCard("Frequent flyer");
        passport.addTag(travel);
        passport.addTag(personal);
        flyer.addTag(travel);

        wallet.deleteTag(travel);

        assertFalse(passport.getTags().contains(travel));
        assertTrue(passport.getTags().contains(personal));
        assertTrue(flyer.getTags().isEmpty());
        assertNull(wallet.getTagByName("Travel"));
        assertNull(wallet.getTag(travel.getUuid()));
        assertEquals(1, wallet.listTags().size());
        // Only the passport carries the personal tag, so it has one use.
        assertEquals(1, personal.countUses());
    }
}
