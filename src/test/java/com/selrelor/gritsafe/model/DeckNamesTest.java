package com.selrelor.gritsafe.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Unique card names within a deck, on add and on copy, as the overview's actions rely on. */
public class DeckNamesTest {

    @Test
    public void addingATakenNameCountsOnIgnoringCase() {
        Deck deck = new DataSet().getFavorites();
        deck.newCard("Bank");
        // Names clash regardless of case. The suffix keeps the asked-for spelling and counts on
        // past the highest number used.
        assertEquals("BANK (1)", deck.newCard("BANK").getName());
        assertEquals("bank (2)", deck.newCard("bank").getName());
        assertEquals("Other", deck.newCard("Other").getName());
    }

    @Test
    public void copiesAreUniqueInTheirOwnDeckOnly() {
        DataSet wallet = new DataSet();
        Card template = wallet.getCards().newCard("Mail account");
        Deck cards = wallet.getFavorites();
        // From a template: the cards deck has no such name yet.
        assertEquals("Mail account", cards.duplicateCard(template).getName());
        assertEquals("Mail account (1)", cards.duplicateCard(template).getName());
        // A copy within its own deck counts on. Copying the copy gives "(2)", not a suffix added
        // to a suffix.
        Card copy = wallet.getCards().duplicateCard(template);
        assertEquals("Mail account (1)", copy.getName());
        assertEquals("Mail account (2)", wallet.getCards().duplicateCard(copy).getName());
        assertEquals(3, wallet.getCards().getCards().size());
    }
}
