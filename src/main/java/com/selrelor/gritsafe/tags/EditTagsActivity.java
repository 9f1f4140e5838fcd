/*
 * Hosts the tag list fragment and drives its contextual action mode: a non-empty selection starts
 * or refreshes the mode, and an empty one finishes it. The new-tag item is handled first, then
 * OptionsMenuHelper, then the default handling. When the fragment reports a change, the
 * application is told and re-authenticated with the shared saving popup, and the mode ends.
 * Without a wallet, the app is restarted both at creation and at each resume.
 */
package com.selrelor.gritsafe.tags;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.selrelor.gritsafe.CommandIds;
import com.selrelor.gritsafe.LayoutIds;
import com.selrelor.gritsafe.OptionsMenuHelper;
import com.selrelor.gritsafe.ProgressPopup;
import com.selrelor.gritsafe.ThemeHelper;
import com.selrelor.gritsafe.ViewFactory;
import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.common.DialogResultListener;
import com.selrelor.gritsafe.common.SelectionListener;
import com.selrelor.gritsafe.common.ZoomActivity;
import com.selrelor.gritsafe.core.LockActivityController;
import com.selrelor.gritsafe.core.WalletApplication;

import java.util.List;

/**
 * Lists the wallet's tags for creating, editing and deleting them.
 */
public class EditTagsActivity extends ZoomActivity implements SelectionListener, DialogResultListener {
	/**
	 * Static, so all instances share one popup; each instance attaches it in onResume and detaches
	 * it in onPause.
	 */
	private static final ProgressPopup savingPopup = ProgressPopup.forSaving();

	private OptionsMenuHelper menuHelper;
	private LockActivityController autoLock;
	private WalletApplication app;
	private EditTagsFragment tagsFragment;
	ActionMode actionMode = null;
	private final EditTagsActionModeCallback actionModeCallback = new EditTagsActionModeCallback(this);
	private final ViewFactory viewFactory = new EditTagsViewFactory(this);

	@Override
	public void onSelectionChanged(Object source, List selectedItems) {
		setActionModeActive(!selectedItems.isEmpty());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(ThemeHelper.getThemeResource(this));
		super.onCreate(savedInstanceState);
		app = (WalletApplication) getApplication();
		// menuHelper and autoLock are made before the wallet check, so onResume, onPause and
		// onCreateView find them set even when onCreate returns early.
		menuHelper = new OptionsMenuHelper(this, getSupportMenuInflater());
		autoLock = new LockActivityController(this);
		// The tag list reads the wallet, so without one the layout is not built.
		if (!app.hasWallet()) {
			app.restartApp(this);
			return;
		}
		setContentView(LayoutIds.edit_tags_activity);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		tagsFragment = (EditTagsFragment) getSupportFragmentManager().findFragmentById(ViewIdResources.edittags_fragment);
	}

	/**
	 * Null when onCreate returned before the layout was set.
	 */
	final EditTagsFragment getTagsFragment() {
		return tagsFragment;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return menuHelper.inflateMenu(menu, CommandIds.tageditor_commands);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		if (item.getItemId() == ViewIdResources.menu_new_tag) {
			tagsFragment.newTag();
		} else if (!menuHelper.onMenuItemSelected(item) && !super.onOptionsItemSelected(item)) {
			handled = false;
		}
		return handled;
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		if (autoLock != null) {
			autoLock.relock();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		autoLock.detach();
		menuHelper.collapseSearch();
		savingPopup.detach();
	}

	@Override
	protected void onResume() {
		super.onResume();
		autoLock.attach(this);
		savingPopup.attach(this);
		// Checked again on each resume, so a missing wallet also restarts the app after creation.
		if (!app.hasWallet()) {
			app.restartApp(this);
		}
	}

	@Override
	public void onDialogResult(int requestCode, int resultCode) {
		// Called by the fragment once tags were created, changed or deleted.
		if (resultCode == RESULT_OK) {
			app.markExternalUpdate();
			app.setAuthenticated(true, savingPopup);
			setActionModeActive(false);
		}
	}

	private void setActionModeActive(boolean active) {
		if (active) {
			if (actionMode == null) {
				actionMode = startActionMode(actionModeCallback);
			} else {
				// invalidate asks the callback to prepare the menu again, so an open mode reflects
				// the new selection.
				actionMode.invalidate();
			}
		} else {
			if (actionMode != null) {
				actionMode.finish();
			}
		}
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		// Views inflated before onCreate sets menuHelper take the default path.
		return menuHelper != null ? menuHelper.createView(name, context, attrs, viewFactory) : super.onCreateView(name, context, attrs);
	}

	/**
	 * Gives EditTagsViewFactory, which is built with this activity, a way to reach the default
	 * inflation, because super cannot be called from outside the class.
	 */
	View createDefaultView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}
}
