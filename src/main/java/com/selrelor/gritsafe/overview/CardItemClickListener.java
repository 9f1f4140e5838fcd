/*
 * Forwards a tap on a list row to the fragment's host as a state change. It passes the card at
 * that position in the filtered list and whether the fragment allows multi-select.
 */
package com.selrelor.gritsafe.overview;

import android.view.View;
import android.widget.AdapterView;

import com.selrelor.gritsafe.model.Card;

class CardItemClickListener implements AdapterView.OnItemClickListener {
    final OverviewFragment fragment;

    CardItemClickListener(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView listView, View selectedView, int position, long id) {
        Card card = fragment.adapter.getCard(position);
        fragment.host.onStateChanged(fragment, card, fragment.multiSelect);
    }
}
