/*
 * Keeps a deck's cards in a list, plus a map from card id to card that register and removeCard
 * keep in step. The list is sorted by name when cards are added or renamed. newCard, duplicateCard
 * and renameCard make names unique, ignoring case, by calling TextHelper.incrementSuffix until no
 * other card uses the name. read and write move cards through RecordIo, and the repository link
 * lets each card resolve its tags while it is being read.
 */
package com.selrelor.gritsafe.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Deck {

    private List cards = new ArrayList();
    private Map cardsById = new HashMap();
    private final DataSet repository;

    public Deck(DataSet repository) {
        this.repository = repository;
    }

    public boolean isEmpty() {
        return cards.isEmpty();
    }

    DataSet getRepository() {
        return repository;
    }

    public List getCards() {
        return cards;
    }

    void addSorted(Card card) {
        register(card);
        Collections.sort(cards);
    }

    private void register(Card card) {
        this.cards.add(card);
        cardsById.put(card.getId(), card);
    }

    public Card newCard(String name) {
        // Loops until no card, ignoring case, has the name.
        while (nameTaken(name, null))
            name = TextHelper.incrementSuffix(name);
        Card newCard = new Card(this, name, "");
        addSorted(newCard);
        return newCard;
    }

    public Card duplicateCard(Card master) {
        Card dup = new Card(this);
        dup.copyFrom(master);
        makeNameUnique(dup);
        addSorted(dup);
        return dup;
    }

    public void removeCard(Card card) {
        // Unlinks the card from its tags first, so no Tag keeps pointing at a removed card.
        card.clearTags();
        cards.remove(card);
        cardsById.remove(card.getId());
    }

    private void makeNameUnique(Card card) {
        String name = card.getName();
        // avoid naming conflicts with other cards
        while (nameTaken(name, card))
            name = TextHelper.incrementSuffix(name);
        card.setName(name);
    }

    public void renameCard(Card card) {
        makeNameUnique(card);
        Collections.sort(cards);
    }

    private boolean nameTaken(String name, Card except) {
        for (Object card : cards) {
            // The identity check skips the card being renamed, so keeping its own name is not a
            // clash.
            if (card != except && ((Card) card).getName().equalsIgnoreCase(name))
                return true;
        }
        return false;
    }

    public Card getCardById(int id) {
        return (Card) cardsById.get(id);
    }

    public void read(InputStream in, int version) throws IOException {
        int cardCount = RecordIo.readOptionalShort(in, RecordType.DataSetNumCards);
        for (int i = 0; i < cardCount; i++) {
            Card card = new Card(this);
            card.read(in, version);
            // register skips sorting, so cards keep the order in which they were stored.
            register(card);
        }
    }

    public void write(OutputStream out) throws IOException {
        RecordIo.writeShortValue(out, RecordType.DataSetNumCards, cards.size());
        for (Object card : cards) {
            ((Card) card).write(out);
        }
    }

    public List findCards(String query) {
        // Normalized once here, since matchesSearch expects an already normalized query.
        String normalizedQuery = TextHelper.stripAccentsUpper(query);
        List result = new ArrayList();
        for (Object card : cards) {
            if (((Card) card).matchesSearch(normalizedQuery))
                result.add(card);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Deck deck = (Deck) o;

        // Decks are equal when their card lists are equal in order; the repository is not
        // compared.
        if (!cards.equals(deck.cards)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return cards.hashCode();
    }
}
