/*
 * Specialises the shared overview fragment for card templates. The constructor passes a
 * "templates:" prefix, template-specific empty and delete-confirmation strings, and a true flag to
 * the parent. The adapter is built over the wallet's card list, and the action mode and options
 * menu are adjusted on top of what the parent prepares.
 */
package com.selrelor.gritsafe.overview;

import android.view.ViewGroup;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.selrelor.gritsafe.StringIds;
import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.core.WalletApplication;

public class TemplatesOverviewFragment extends OverviewFragment {

	public TemplatesOverviewFragment() {
		super("templates:", StringIds.empty_templates,
				StringIds.confirm_delete_templates_message,
				StringIds.menu_new_template, true);
	}

	@Override
	protected CardAdapter createAdapter(final ViewGroup parent) {
		final WalletApplication application = (WalletApplication) getActivity()
				.getApplication();
		return new CardAdapter(this, parent, application.getWallet().getCards());
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode,
			Menu menu) {
		final int numSelected = getSelectedCards().size();

		// The new-from-template action is visible only with exactly one card selected; with none
		// or several it is hidden.
		menu.findItem(ViewIdResources.menu_new_from_template).setVisible(numSelected == 1);
		super.onPrepareActionMode(mode, menu);
		return true;
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		
		// Runs after the parent has prepared the menu, so this template title is the one left on
		// the new-card item.
		menu.findItem(ViewIdResources.menu_new_card).setTitle(StringIds.menu_new_template);
	}
}
