/*
 * List adapter over the cards of one Deck that shows only the cards carrying at least one tag of
 * the current filter. It keeps two views of the deck: cardsById, an id index for lookups, and
 * visibleCards, the filtered list behind every position-based method. refresh rebuilds
 * visibleCards from the deck and notifies the list. Adding and importing create cards in the deck
 * and then refresh. Removal hands rows to ListRemovalAnimator together with a CardItemSource,
 * whose releaseItem deletes a card from the index and the deck, and a CardRefreshListener, which
 * refreshes when the animation completes.
 */
package com.selrelor.gritsafe.overview;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selrelor.gritsafe.AttrIds;
import com.selrelor.gritsafe.LayoutIds;
import com.selrelor.gritsafe.R;
import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.common.CheckableDrawable;
import com.selrelor.gritsafe.common.CompatibleCheckedTextView;
import com.selrelor.gritsafe.common.ListRemovalAnimator;
import com.selrelor.gritsafe.common.MultiSelectAdapter;
import com.selrelor.gritsafe.common.TagViews;
import com.selrelor.gritsafe.core.WalletApplication;
import com.selrelor.gritsafe.model.Card;
import com.selrelor.gritsafe.model.Deck;
import com.selrelor.gritsafe.model.Tag;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CardAdapter extends MultiSelectAdapter {
    /**
     * Raw map from Integer id to card, kept in step by indexCards, addCard, importCards and
     * CardItemSource.deleteCard.
     */
    final Map cardsById = new HashMap();
    final Deck cardStore;
    /**
     * Replaced by a new list on each filter pass; every position argument refers to this list.
     */
    private List visibleCards;
    private final Fragment fragment;
    private final WalletApplication application;
    private Drawable defaultCheckMark;
    /**
     * Null until setTagFilter is called; null or empty means no filtering.
     */
    private Set selectedTags;

    @Override
    public Object getItem(int position) {
        return getCard(position);
    }

    public CardAdapter(Fragment fragment, ViewGroup listView, Deck cardStore) {
        super(fragment, listView);
        FragmentActivity activity = fragment.getActivity();
        this.fragment = fragment;
        this.application = (WalletApplication) activity.getApplication();
        this.cardStore = cardStore;
        this.visibleCards = new ArrayList();
        Resources.Theme theme = activity.getTheme();
        // The checkmark comes from the theme's Render styleable; the typed array is recycled as
        // soon as the resource id is read, since only the id is needed afterwards.
        TypedArray attrs = theme.obtainStyledAttributes(AttrIds.Render);
        int resId = attrs.getResourceId(R.styleable.Render_cardCheckmark, 0);
        attrs.recycle();
        defaultCheckMark = activity.getResources().getDrawable(resId);

        // Only fills the id index; visibleCards stays empty until the first refresh.
        indexCards();
    }

    /**
     * Indexes only the cards present at construction; cards created later are added by the methods
     * that create them.
     */
    private void indexCards() {
        Iterator iterator = cardStore.getCards().iterator();
        while (iterator.hasNext()) {
            Card card = (Card) iterator.next();
            cardsById.put(Integer.valueOf(card.getId()), card);
        }
    }

    /**
     * Finds cards whether or not the tag filter hides them; returns null when the id is not
     * indexed.
     */
    public Card getCardById(int id) {
        return (Card) cardsById.get(Integer.valueOf(id));
    }

    /**
     * The new card gets every tag of the current filter, so it passes the filter and appears after
     * the refresh.
     */
    public Card addCard(String defaultTitle) {
        Card card = cardStore.newCard(defaultTitle);
        for (Tag tag : (Set<Tag>) selectedTags) {
            card.addTag(tag);
        }
        cardsById.put(Integer.valueOf(card.getId()), card);

        refresh();
        return card;
    }

    /**
     * Each card is copied into this deck with duplicateCard; the copies are returned in input
     * order.
     */
    public List importCards(List cards, boolean removeDescriptions) {
        List result = new ArrayList();

        Iterator iterator = cards.iterator();
        while (iterator.hasNext()) {
            Card original = (Card) iterator.next();
            Card copy = cardStore.duplicateCard(original);
            if (removeDescriptions) {
                // An empty string clears the copy's description.
                copy.setDescription("");
            }
            cardsById.put(Integer.valueOf(copy.getId()), copy);
            result.add(copy);
        }
        // One refresh after the loop rather than one per card.
        refresh();
        return result;
    }

    @Override
    public int getCount() {
        // Counts only the filtered cards, not the whole deck.
        return visibleCards.size();
    }

    public Card getCard(int position) {
        return (Card) visibleCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Card ids are the row ids, which hasStableIds below relies on.
        return getCard(position).getId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Card card = getCard(position);
        FragmentActivity activity = fragment.getActivity();
        LayoutInflater inflater = activity.getLayoutInflater();
        // The icon is loaded on every bind, for new and reused rows alike.
        Drawable icon = application.loadIcon(activity, card.getIconId(), card.getName(), true);

        ViewGroup wrapperView;
        if (convertView == null) {
            wrapperView =
                    (ViewGroup) inflater.inflate(LayoutIds.fragment_overview_item, null);
            // Click handling is attached once, when the row is inflated; reused rows keep it.
            attachClickListener(wrapperView);
            CompatibleCheckedTextView checkedTextView =
                    (CompatibleCheckedTextView) wrapperView
                            .findViewById(ViewIdResources.item_checkmark);
            CheckableDrawable cd = new CheckableDrawable(icon, defaultCheckMark);
            checkedTextView.setCheckMarkDrawable(cd);
        } else {
            wrapperView = (ViewGroup) convertView;
            // Clears any animation the recycled view still carries before it is rebound.
            wrapperView.setAnimation(null);
            CompatibleCheckedTextView checkedTextView =
                    (CompatibleCheckedTextView) wrapperView
                            .findViewById(ViewIdResources.item_checkmark);

            CheckableDrawable cd = (CheckableDrawable) checkedTextView.getCheckMarkDrawable();
            // A reused row keeps its CheckableDrawable and only swaps in this card's icon.
            cd.setUncheckedDrawable(icon);
        }

        // Selection state for this position is applied after the drawable is set up.
        bindItemState(wrapperView, position);

        TagViews.bindView(wrapperView, card, activity, inflater);

        return wrapperView;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so any convertView uses the overview item layout and the casts in
        // getView hold.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    public void removeSelectedCards(ListView listView) {
        // selectionBits gives the checked positions in visibleCards; the selection is cleared
        // right after the removal is handed to the animator.
        removeRows(listView, selectionBits());
        clearAll();
    }

    /**
     * The row is found by scanning the visible positions for the id, so a card hidden by the
     * filter is not found.
     */
    public void removeCard(ListView listView, int cardId) {
        // If no visible card has the id, index stays -1 and no row is removed.
        int index = -1;
        for (int i = 0, j = getCount(); i < j; i++) {
            if (getItemId(i) == cardId) {
                index = i;
                break;
            }
        }
        BitSet checkedItems = new BitSet();
        if (index >= 0) {
            checkedItems.set(index);
        }
        removeRows(listView, checkedItems);
    }

    private void removeRows(ListView listView, BitSet positions) {
        ListRemovalAnimator animator = new ListRemovalAnimator();
        // getCount is read before any card is deleted, so the animator gets the row count as it
        // was.
        animator.animateRemoval(listView, getCount(), positions, new CardItemSource(this),
                new CardRefreshListener(this));
    }

    public void setTagFilter(Set tagSelection) {
        // The set is stored as given, not copied, and the cards are filtered again at once.
        selectedTags = tagSelection;
        refresh();

    }

    /* package */void refresh() {
        // Filtering comes before the notification so observers see the new list.
        applyFilter();
        notifyDataSetChanged();

    }

    private void applyFilter() {
        visibleCards = new ArrayList();
        // For example, with tags {A, B} selected a card tagged {B, C} is kept, while one tagged
        // only {C} or with no tags is dropped.
        if (selectedTags == null || selectedTags.isEmpty()) {
            visibleCards.addAll(cardStore.getCards());
        } else {
            // keep the cards that have at least one of the selected tags
            for (Card card : (List<Card>) cardStore.getCards()) {
                boolean matching = false;
                for (Tag tag : (Iterable<Tag>) card.getTags()) {
                    if (selectedTags.contains(tag)) {
                        matching = true;
                    }
                }
                if (matching) {
                    visibleCards.add(card);
                }
            }
        }
    }

}
