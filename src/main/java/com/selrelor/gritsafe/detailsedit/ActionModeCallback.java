/*
 * Bridges the contextual action bar to the card details editor: creating the mode inflates the
 * edit command menu, while preparing the menu and handling item clicks are passed to the
 * activity's details fragment. Ending the mode clears the activity's actionMode reference and then
 * tells the fragment to stop editing.
 */
package com.selrelor.gritsafe.detailsedit;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.selrelor.gritsafe.CommandIds;

class ActionModeCallback implements com.actionbarsherlock.view.ActionMode.Callback {
    final EditCardDetailsActivity activity;

    ActionModeCallback(EditCardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(CommandIds.detailsedit_context_commands, menu);
        // Returning true lets the action mode start; false would cancel it.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return activity.getDetailsFragment().prepareActionMenu(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return activity.getDetailsFragment().handleActionItem(mode, item);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        activity.actionMode = null;
        activity.getDetailsFragment().stopEditing();
    }
};
