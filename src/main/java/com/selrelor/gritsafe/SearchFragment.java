/*
 * Builds the match list from the intent's query, with the getCards matches first and the
 * getFavorites matches after them, and opens a tapped match's details. When the details come back
 * with result 127, it starts the editor for the returned card id. When the editor comes back with
 * 127, it refreshes the list and calls markExternalUpdate and setAuthenticated on the application.
 */
package com.selrelor.gritsafe;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.selrelor.gritsafe.core.WalletApplication;
import com.selrelor.gritsafe.model.Card;
import com.selrelor.gritsafe.model.DataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the templates and cards that match the search query; a match opens its details.
 */
public class SearchFragment extends SherlockListFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.search_fragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		WalletApplication application = (WalletApplication) getActivity().getApplication();
		// Without a wallet no adapter is set, so the list stays empty.
		if (application.hasWallet()) {
			String query = getActivity().getIntent().getStringExtra(SearchManager.QUERY);
			// The first deck's matches are copied into a new list so the favorites' matches can be
			// appended after them.
			List results = new ArrayList(application.getWallet().getCards().findCards(query));
			results.addAll(application.getWallet().getFavorites().findCards(query));
			setListAdapter(new SearchResultsAdapter(getActivity(), results));
		}
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		Card card = (Card) listView.getItemAtPosition(position);
		DataSet wallet = ((WalletApplication) getActivity().getApplication()).getWallet();
		Intent intent = new Intent(getActivity(), Constants.VIEW_CARD_ACTIVITY);
		intent.putExtra("com.selrelor.gritsafe.CARD_ID", card.getId());
		// True exactly when the card belongs to the getCards deck, which is the first part of the
		// results; favorites give false.
		intent.putExtra("com.selrelor.gritsafe.CARD_IS_TEMPLATE", card.getDeck() == wallet.getCards());
		// 33153 pairs with the first branch of onActivityResult.
		startActivityForResult(intent, 33153);
	}

	/**
	 * As on the main screen: edit chosen in the details (127) opens the editor, a saved card (127)
	 * shows in the list, the overview refreshes and the wallet is saved.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 127 && requestCode == 33153) {
			Intent intent = new Intent(getActivity(), Constants.EDIT_CARD_ACTIVITY);
			// The details return the card id in the same extra; -1 is used if it is absent.
			intent.putExtra("com.selrelor.gritsafe.CARD_ID", data.getIntExtra("com.selrelor.gritsafe.CARD_ID", -1));
			intent.putExtra("com.selrelor.gritsafe.CARD_IS_PERSISTED", true);
			startActivityForResult(intent, 60877);
		} else if (resultCode == 127 && requestCode == 60877) {
			((SearchResultsAdapter) getListAdapter()).notifyDataSetChanged();
			WalletApplication application = (WalletApplication) getActivity().getApplication();
			application.markExternalUpdate();
			application.setAuthenticated(true, null);
		}
	}
}
