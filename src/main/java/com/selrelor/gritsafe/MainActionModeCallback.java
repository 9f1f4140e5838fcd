package com.selrelor.gritsafe;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.selrelor.gritsafe.model.Card;

import java.util.List;

/**
 * Contextual action bar for selected cards; every action works on the selection of
 * activity.currentOverview.
 */
class MainActionModeCallback implements ActionMode.Callback
{

    final MainActivity activity;

    MainActionModeCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Context Menu support--Called when the action mode is created. This is
     * called by startActionMode()
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu)
    {
        // Inflate a menu resource providing context menu items
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(CommandIds.main_context_commands, menu);
        return true;
    }

    /**
     * Called each time the action mode is shown. Always called after
     * onCreateActionMode, but may be called multiple times if the mode is
     * invalidated.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu)
    {
        // Visible items are left to the current card list, which sees the selection size.
        return activity.currentOverview.onPrepareActionMode(mode, menu);
    }

    /**
     * Called when the user selects a contextual menu item
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item)
    {

        TabHolder tabHolder;

        if (item.getItemId() == ViewIdResources.menu_assign_tags)
        {
            activity.currentOverview.showTagAssignDialog();
            return true;

        }
        else if (item.getItemId() == ViewIdResources.menu_new_from_template)
        {

            // Cards made from a template always go to the cards tab, so the selection is taken
            // before switching tabs.
            List<Card> entries = (activity.currentOverview).getSelectedCards();

            tabHolder = (TabHolder) activity.tabMap.get(StringIds.tab_cards);
            // The limit check uses the cards tab's multi-select mode, not the current list's; if
            // it fails only the trial dialog is shown.
            if (activity.app.setAutoSyncWithDelay(tabHolder.getListener().getContentFragment().allowsMultiSelect(), entries.size()))
            {

                int newCardId = tabHolder.getListener().getContentFragment().importCards(entries, true);
                tabHolder.getTab().select();

                // A result of -1 means no card was made, so there is nothing to open for editing.
                if(newCardId != -1)
                {
                    activity.openCardEditor(newCardId, true);
                }

                // Action picked, so close the CAB
                mode.finish();

                // The safe is saved even when no card was made.
                activity.saveSafe();

            }
            else
                activity.currentOverview.showTrialDialog();

            return true;

        }
        else if (item.getItemId() == ViewIdResources.menu_copy)
        {

            if (activity.app.setAutoSyncWithDelay(activity.currentOverview.allowsMultiSelect(), activity.currentOverview.getSelectedCards().size()))
            {
                // Unlike the template path this copies within the current list and stays on the
                // current tab.
                int newCardId = activity.currentOverview.importCards(activity.currentOverview.getSelectedCards(), false);

                if(newCardId != -1)
                {
                    activity.openCardEditor(newCardId, true);
                }

                // Action picked, so close the CAB
                mode.finish();

                activity.saveSafe();

            }
            else
                activity.currentOverview.showTrialDialog();

            return true;

        }
        else if (item.getItemId() == ViewIdResources.menu_discard)
        {
            activity.currentOverview.confirmDelete();
            return true;
        }
        else if (item.getItemId() == ViewIdResources.menu_edit)
        {
            // Only the first selected card is edited; this relies on at least one being selected.
            activity.openCardEditor(((Card) activity.currentOverview.getSelectedCards().get(0)).getId(), false);

            // Action picked, so close the CAB
            mode.finish();
            return true;
        }

        return false;
    }

    /**
     * Called when the user exits the action mode
     */
    @Override
    public void onDestroyActionMode(ActionMode mode)
    {
        // The reference is cleared first so the activity knows no action mode is active while the
        // selection is reset.
        activity.actionMode = null;
        activity.currentOverview.clearSelectionMode();
    }
}
