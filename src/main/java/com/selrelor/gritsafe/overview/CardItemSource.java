/*
 * Gives ListRemovalAnimator access to the adapter's cards by visible position, and deletes a
 * released card from both the adapter's id index and the underlying deck.
 */
package com.selrelor.gritsafe.overview;

import com.selrelor.gritsafe.common.ItemAccessor;
import com.selrelor.gritsafe.model.Card;

class CardItemSource implements ItemAccessor {
    final CardAdapter cardListAdapter;

    CardItemSource(CardAdapter adapter) {
        this.cardListAdapter = adapter;
    }

    @Override
    public Object getItemAt(int index) {
        return cardAt(index);
    }

    @Override
    public void releaseItem(Object item) {
        deleteCard((Card) item);
    }

    public void deleteCard(Card card) {
        cardListAdapter.cardsById.remove(Integer.valueOf(card.getId()));
        cardListAdapter.cardStore.removeCard(card);
    }

    /**
     * Positions index the filtered list, as in CardAdapter.getCard.
     */
    public Card cardAt(int i) {
        return cardListAdapter.getCard(i);
    }
}
