/*
 * Drives the contextual action bar for a selected card item in ViewCardDetailsFragment.
 * onCreateActionMode loads the full command menu. onPrepareActionMode hides every entry, then
 * shows only those that fit the type of the first selected item. onActionItemClicked runs the
 * chosen command on that same item. The callback reads the fragment's adapter and listView and
 * clears fragment.actionMode when the mode ends, so the fragment and this callback share that
 * state.
 */
package com.selrelor.gritsafe.detailsview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.selrelor.gritsafe.CommandIds;
import com.selrelor.gritsafe.StringIds;
import com.selrelor.gritsafe.ThemeHelper;
import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.model.CardItem;

class DetailsActionModeCallback implements ActionMode.Callback {
    /**
     * Owning fragment; its adapter, listView and actionMode fields are read and written here.
     */
    final ViewCardDetailsFragment fragment;

    DetailsActionModeCallback(ViewCardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(CommandIds.detailsview_context_commands, menu);
        // Returning true lets the action mode be created; false would cancel it.
        return true;
    }

    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Hide everything first, because onPrepareActionMode can run again for a different item
        // and entries shown for the previous type must not linger.
        int count = menu.size();
        for (int i = 0; i < count; i++) {
            menu.getItem(i).setVisible(false);
        }

        // visually update the actionMode's contents
        CardItem cardItem = (CardItem)fragment.adapter.getSelectedItems().get(0);

        // Stays true for Password, PhoneNumber and any type not listed below; Email, URL, Date and
        // Notes switch the grouped-text command off.
        boolean showGroupedText = true;
        switch (cardItem.getType()) {
            case T_Password:
                // Uncover is only offered while passwords are still hidden, so it disappears once
                // they are revealed.
                if (!fragment.adapter.arePasswordsVisible()) {
                    menu.findItem(ViewIdResources.menu_uncoverPassword).setVisible(true);
                }
                break;
            case T_Email:
                menu.findItem(ViewIdResources.menu_email_contact).setVisible(true);
                showGroupedText = false;
                break;
            case T_PhoneNumber:
                // Dialing is only offered when the device reports telephony support.
                if (ThemeHelper.hasTelephony(fragment.getSherlockActivity())) {
                    menu.findItem(ViewIdResources.menu_dial).setVisible(true);
                }
                break;
            case T_URL:
                menu.findItem(ViewIdResources.menu_browser).setVisible(true);
                showGroupedText = false;
                break;
            case T_Date:
            case T_Notes:
                showGroupedText = false;
                break;
        }

        // Copy is offered for every item type.
        menu.findItem(ViewIdResources.menu_copy_item).setVisible(true);

        menu.findItem(ViewIdResources.menu_show_grouped_text).setVisible(showGroupedText);
        return true;
    }

    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean handled = true;

        // Acts on the same first selected item that onPrepareActionMode used to pick the visible
        // commands; the selection must not be empty.
        CardItem cardItem = (CardItem)fragment.adapter.getSelectedItems().get(0);

        int itemId = item.getItemId();

        if (itemId == ViewIdResources.menu_copy_item) {
            ClipboardManager clipboard = (ClipboardManager) fragment.getSherlockActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
            clipboard.setText(cardItem.getContents());
            Toast.makeText(fragment.getSherlockActivity(), StringIds.action_copied, Toast.LENGTH_SHORT).show();
            // Finishing the mode triggers onDestroyActionMode, which hides passwords again and
            // clears fragment.actionMode.
            mode.finish();
        } else if (itemId == ViewIdResources.menu_email_contact) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + cardItem.getContents()));
            fragment.startActivity(i);
            mode.finish();
        } else if (itemId == ViewIdResources.menu_dial) {
            Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cardItem.getContents()));
            fragment.startActivity(i);
            mode.finish();
        }else if (itemId == ViewIdResources.menu_browser) {
            String url = cardItem.getContents();
            Uri uri;
            if (url.startsWith("http:") || url.startsWith("https:")) {
                uri = Uri.parse(url);
            } else {
                uri = Uri.parse("http://" + url);
            }
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            fragment.startActivity(i);
            mode.finish();
        } else if (itemId == ViewIdResources.menu_uncoverPassword) {
            // The mode is left open so the user sees the revealed value and can keep using the
            // other commands.
            fragment.adapter.toggleRevealSelected(fragment.listView);
        } else if (itemId == ViewIdResources.menu_show_grouped_text) {
            fragment.adapter.toggleGroupingSelected(fragment.listView);
        } else {
            // Returning false lets other handlers process the unknown item.
            handled = false;
        }

        return handled;
    }

    public void onDestroyActionMode(ActionMode mode) {
        // The adapter may already be gone; when it exists, any password revealed during the mode
        // is hidden again.
        if (fragment.adapter != null)
            fragment.adapter.setPasswordsVisible(false);

        // Clearing this tells the fragment that no action mode is active any more.
        fragment.actionMode = null;
    }
}
