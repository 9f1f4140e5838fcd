/*
 * Overview of the wallet's favorite cards, set up with the "cards:" state key, texts for cards and
 * multi-select off. It supplies a CardAdapter over the favorites deck, hides the new-from-template
 * action in the contextual bar and relabels the new-card menu item.
 */
package com.selrelor.gritsafe.overview;

import android.view.ViewGroup;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.selrelor.gritsafe.StringIds;
import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.core.WalletApplication;

public class CardsFragment extends OverviewFragment {

    public CardsFragment() {
        super("cards:", StringIds.empty_cards, StringIds.confirm_delete_cards_message,
                StringIds.menu_new_card, false);
    }

    @Override
    protected CardAdapter createAdapter(ViewGroup listView) {
        WalletApplication application =
                (WalletApplication) getActivity().getApplication();
        // Reads the wallet directly; OverviewFragment calls this only when hasWallet is true.
        return new CardAdapter(this, listView, application.getWallet().getFavorites());
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Hidden before the shared setup runs; the base method only changes the edit and
        // assign-tags items.
        MenuItem templateItem = menu.findItem(ViewIdResources.menu_new_from_template);
        templateItem.setVisible(false);
        super.onPrepareActionMode(mode, menu);
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem newCardMenu = menu.findItem(ViewIdResources.menu_new_card);
        newCardMenu.setTitle(StringIds.menu_new_card);
    }

}
