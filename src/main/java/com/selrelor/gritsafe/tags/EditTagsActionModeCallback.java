/*
 * Drives the contextual action bar for selected tags. It inflates the context menu, lets the tags
 * fragment decide which items show, and maps discard and edit onto fragment calls.
 */
package com.selrelor.gritsafe.tags;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.selrelor.gritsafe.model.Tag;
import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.CommandIds;

class EditTagsActionModeCallback implements ActionMode.Callback {
	final EditTagsActivity activity;

	EditTagsActionModeCallback(final EditTagsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
		final MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(CommandIds.tageditor_context_commands, menu);
		return true;
	}

	@Override
	public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
		return activity.getTagsFragment().prepareActionMode(mode, menu);
	}

	@Override
	public boolean onActionItemClicked(final ActionMode mode,
			final MenuItem item) {
		final int itemId = item.getItemId();
		// Discard returns without finishing the mode, unlike edit.
		if (itemId == ViewIdResources.menu_discard) {
			activity.getTagsFragment().discardSelected();
			return true;
		} else if (itemId == ViewIdResources.menu_edit) {
			// Edit acts on the first selected tag only, so at least one tag must be selected.
			// Finishing the mode then runs onDestroyActionMode.
			activity.getTagsFragment().editTag((Tag) activity.getTagsFragment().getSelectedTags().get(0));
			mode.finish();
			return true;
		}
		return false;
	}

	@Override
	public void onDestroyActionMode(final ActionMode mode) {
		// Clears the activity's mode handle and the selection whenever the mode ends, by either
		// path.
		activity.actionMode = null;
		activity.getTagsFragment().clearSelection();
	}
}
