/*
 * Binds each matching Card to a recycled or newly inflated overview row. It sets the check-mark
 * drawable to the card's loaded icon and lets TagViews fill in the rest of the row.
 */
package com.selrelor.gritsafe;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.selrelor.gritsafe.common.TagViews;
import com.selrelor.gritsafe.core.WalletApplication;
import com.selrelor.gritsafe.model.Card;

import java.util.List;

/**
 * Shows the search matches in the overview's row layout: icon, name, description and tags.
 */
class SearchResultsAdapter extends ArrayAdapter {
	private final Activity activity;

	SearchResultsAdapter(Activity activity, List cards) {
		super(activity, LayoutIds.fragment_overview_item, cards);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; a new one is inflated without a parent, and the list
		// then adds it.
		ViewGroup view = (ViewGroup) (convertView != null ? convertView
				: activity.getLayoutInflater().inflate(LayoutIds.fragment_overview_item, null));
		// The cast needs every list item to be a Card, as onListItemClick in SearchFragment also
		// assumes.
		Card card = (Card) getItem(position);
		CheckedTextView iconView = (CheckedTextView) view.findViewById(ViewIdResources.item_checkmark);
		iconView.setCheckMarkDrawable(((WalletApplication) activity.getApplication()).loadIcon(activity,
				card.getIconId(), card.getName(), true));
		TagViews.bindView(view, card, activity, activity.getLayoutInflater());
		return view;
	}
}
