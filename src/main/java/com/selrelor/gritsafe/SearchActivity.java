/*
 * Shows the search results screen under the current theme, with an up arrow and the search menu. A
 * LockActivityController is attached while the activity is resumed and told of each user
 * interaction. The search view is collapsed on pause.
 */
package com.selrelor.gritsafe;

import android.os.Bundle;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.selrelor.gritsafe.common.ZoomActivity;
import com.selrelor.gritsafe.core.LockActivityController;

/**
 * The searchable activity the action bar's SearchView submits to; its fragment lists the matches.
 */
public class SearchActivity extends ZoomActivity {
	private OptionsMenuHelper menuHelper;
	private LockActivityController sessionTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate so that the views built afterwards use it.
		setTheme(ThemeHelper.getThemeResource(this));
		super.onCreate(savedInstanceState);
		sessionTimer = new LockActivityController(this);
		menuHelper = new OptionsMenuHelper(this, getSupportMenuInflater());
		setContentView(LayoutIds.search_activity);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return menuHelper.inflateMenu(menu, CommandIds.searchview_commands);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The helper gets the first chance at the item; super runs only when the helper returns
		// false.
		return menuHelper.onMenuItemSelected(item) || super.onOptionsItemSelected(item);
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		// The null check keeps a call that arrives before onCreate has made the controller from
		// failing.
		if (sessionTimer != null) {
			sessionTimer.relock();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		sessionTimer.detach();
		menuHelper.collapseSearch();
	}

	@Override
	protected void onResume() {
		super.onResume();
		sessionTimer.attach(this);
	}
}
