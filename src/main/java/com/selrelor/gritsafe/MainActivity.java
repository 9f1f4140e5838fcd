/*
 * Main screen with two action-bar tabs, templates and cards, each showing an OverviewFragment
 * through a FragmentTabListener. The active fragment is recorded by setCurrentOverview. Only
 * events from that fragment open card details (request 33153) or start the contextual action mode
 * for a selection. New cards and edits go to the card editor (request 60877); its results refresh
 * the overview and save the wallet through the shared savingPopup. onStart builds the tabs only
 * while a wallet is loaded and restarts the app otherwise.
 */
package com.selrelor.gritsafe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.selrelor.gritsafe.common.DialogResultListener;
import com.selrelor.gritsafe.common.SelectionListener;
import com.selrelor.gritsafe.common.ZoomActivity;
import com.selrelor.gritsafe.core.LockActivityController;
import com.selrelor.gritsafe.core.WalletApplication;
import com.selrelor.gritsafe.model.Card;
import com.selrelor.gritsafe.overview.CardsFragment;
import com.selrelor.gritsafe.overview.OverviewFragment;
import com.selrelor.gritsafe.overview.OverviewStateListener;
import com.selrelor.gritsafe.overview.TemplatesOverviewFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends ZoomActivity implements SelectionListener, DialogResultListener, OverviewStateListener {
	/**
	 * Static, so a running save keeps its popup across activity instances; it is attached in
	 * onResume and detached in onPause.
	 */
	private static final ProgressPopup savingPopup = ProgressPopup.forSaving();

	/**
	 * Index of the tab to select, in the order setupTabs adds them: 0 for templates, 1 for cards.
	 */
	private int selectedTab;
	private boolean detailsSuppressed = false;
	private MainActionModeCallback actionModeCallback = new MainActionModeCallback(this);
	OverviewFragment currentOverview = null;
	/**
	 * Maps a tab title resource ID to its TabHolder.
	 */
	Map tabMap = new HashMap();
	ActionMode actionMode = null;

	private final ViewFactory viewFactory = new MainViewFactory(this);
	
	private OptionsMenuHelper menuHelper;
	WalletApplication app;
	private LockActivityController sessionTimer;

	@Override
	public void onSelectionChanged(Object source, List selected) {
		onCardSelectionChanged((OverviewFragment)source, selected);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(ThemeHelper.getThemeResource(this));
		super.onCreate(savedInstanceState);
		app = (WalletApplication)getApplication();
		sessionTimer = new LockActivityController(this);
		menuHelper = new OptionsMenuHelper(this, getSupportMenuInflater());
		if (savedInstanceState != null) {
			selectedTab = savedInstanceState.getInt("selectedTab", 0);
		} else {
			// A fresh start opens the cards tab at index 1; a recreated activity restores the
			// saved index.
			selectedTab = 1;
		}
	}
	
	private void setupTabs() {
		ActionBar bar = getSupportActionBar();
		// onStart runs on every return to the screen, so the tabs are built only when none exist
		// yet.
		if (bar.getTabCount() <= 0) {
			bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
			bar.setDisplayShowTitleEnabled(true);
	
			{
				FragmentTabListener listener = new FragmentTabListener(this, "templates", TemplatesOverviewFragment.class);
				ActionBar.Tab tab = bar.newTab().setText(StringIds.tab_templates).setTabListener(listener);
				bar.addTab(tab);
				tabMap.put(StringIds.tab_templates, new TabHolder(tab, listener));
			}
			{
				FragmentTabListener listener = new FragmentTabListener(this, "cards", CardsFragment.class);
				ActionBar.Tab tab = bar.newTab().setText(StringIds.tab_cards).setTabListener(listener);
				bar.addTab(tab);
				tabMap.put(StringIds.tab_cards, new TabHolder(tab, listener));
			}
	
			// Select the last used tab
			bar.setSelectedNavigationItem(selectedTab);
		}
	}
	
	private void removeTabs() {
		ActionBar bar = getSupportActionBar();
		bar.removeAllTabs();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		// Stores the tab that is actually selected, which onCreate reads back.
		state.putInt("selectedTab", getSupportActionBar().getSelectedNavigationIndex());
	}

	/**
	 * A notification callback indicating user activity, passed on to the session timer.
	 */
	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		if (sessionTimer != null) {
			sessionTimer.relock();
		}
	}
	
	/**
	 * Opens the details view of a card chosen in the current overview.
	 */
	@Override
	public void onStateChanged(OverviewFragment source, Card selected, boolean isTemplate) {
		// Events from fragments other than the current overview, such as the other tab, are
		// ignored.
		if (source == currentOverview && !detailsSuppressed) {
			Intent intent = new Intent(this, Constants.VIEW_CARD_ACTIVITY);
			intent.putExtra("com.selrelor.gritsafe.CARD_ID", selected.getId());
			intent.putExtra("com.selrelor.gritsafe.CARD_IS_TEMPLATE", isTemplate);
			// Display card details
			startActivityForResult(intent, 33153);
		}
	}
	
	public void onCardSelectionChanged(OverviewFragment source, List selected) {
		if (source == currentOverview) {
			// A non-empty selection starts or refreshes the action mode; an empty one finishes it.
			setActionModeActive(!selected.isEmpty());
		}
	}
	
	/**
	 * Sets the current overview.
	 */
	void setCurrentOverview(OverviewFragment overview) {
		// Switching overviews finishes any action mode from the previous one, and the options menu
		// is rebuilt for the new one.
		if (this.currentOverview != null) {
			setActionModeActive(false);
		}
		this.currentOverview = overview;
		invalidateOptionsMenu();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return menuHelper.inflateMenu(menu, CommandIds.main_commands);
	}
	
	/**
	 * Handles a menu selection.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		if (item.getItemId() == ViewIdResources.menu_new_card) {
			// A new card is created only when setAutoSync accepts the current overview's
			// multi-select flag; otherwise the overview shows its trial dialog.
			if (app.setAutoSync(currentOverview.allowsMultiSelect())) {
				openCardEditor(currentOverview.addNewCard(), true);
			} else {
				currentOverview.showTrialDialog();
			}
		} else if (!menuHelper.onMenuItemSelected(item) && !super.onOptionsItemSelected(item)) {
			handled = false;
		}
		return handled;
	}
	
	void openCardEditor(int id, boolean isNew) {
		Intent intent = new Intent(this, Constants.EDIT_CARD_ACTIVITY);
		intent.putExtra("com.selrelor.gritsafe.CARD_ID", id);
		// CARD_IS_PERSISTED false marks a new card, which onActivityResult removes again if the
		// editor is canceled.
		intent.putExtra("com.selrelor.gritsafe.CARD_IS_PERSISTED", !isNew);
		// Open the card editor
		startActivityForResult(intent, 60877);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 60877:
			// From the editor, result 127 refreshes the overview and saves. A cancel on a card
			// that was never persisted removes it by ID, and a missing ID reads as -1.
			if (resultCode == 127) {
				currentOverview.refreshCards();
				saveSafe();
			} else if (resultCode == RESULT_CANCELED && !data.getBooleanExtra("com.selrelor.gritsafe.CARD_IS_PERSISTED", true)) {
				// Canceled new card - remove it
				int id = data.getIntExtra("com.selrelor.gritsafe.CARD_ID", -1);
				currentOverview.removeCard(id);
			}
			break;
		case 33153:
			// From the details view, result 127 reopens the same card in the editor as an existing
			// card.
			if (resultCode == 127) {
				// Editing requested from the card details
				int cardId = data.getIntExtra("com.selrelor.gritsafe.CARD_ID", -1);
				openCardEditor(cardId, false);
			}
			break;
		}
	}
	
	/**
	 * Starts, refreshes or finishes the contextual action mode.
	 */
	private void setActionModeActive(boolean active) {
		if (active) {
			// A running action mode is refreshed instead of being started a second time.
			if (actionMode == null) {
				actionMode = startActionMode(actionModeCallback);
			} else {
				actionMode.invalidate();
			}
		} else {
			if (actionMode != null) {
				actionMode.finish();
			}
		}
	}

	@Override
	public void onDialogResult(int requestCode, int resultCode) {
		// Only RESULT_OK for request code 789985 or 44225 saves and closes the action mode; other
		// dialog results are ignored.
		if (resultCode == RESULT_OK && (requestCode == 789985 || requestCode == 44225)) {
			// Confirm changes to file
			saveSafe();
			setActionModeActive(false);
		}
	}

	/**
	 * Saves the wallet.
	 */
	final void saveSafe() {
		// The save is triggered through setAuthenticated, with the popup as progress listener.
		app.setAuthenticated(true, savingPopup);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		sessionTimer.detach();
		menuHelper.collapseSearch();
		savingPopup.detach();
	}

	@Override
	protected void onStart() {
		// Checked before super.onStart. Without a wallet, the tabs are removed and the app is
		// restarted instead of building them.
		if (!app.hasWallet()) {
			removeTabs();
			app.restartApp(this);
		} else {
			setupTabs();
		}
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		savingPopup.attach(this);
		sessionTimer.attach(this);
		// Cards are reloaded only when the application reports an update made elsewhere, and only
		// once an overview has been set.
		if (app.consumeExternalUpdate()) {
			if (currentOverview != null) {
				currentOverview.refreshCards();
			}
		}
	}
	
	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		// Lets the menu helper create the views once it exists
		return menuHelper != null ? menuHelper.createView(name, context, attrs, viewFactory) : super.onCreateView(name, context, attrs);
	}

	/**
	 * Gives the view factory access to the default inflation that onCreateView otherwise routes
	 * through the menu helper.
	 */
	View createDefaultView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

}
