/*
 * Builds the editable view of one card and routes every edit into that Card object.
 * onActivityCreated creates an EditDetailsAdapter over the card, the item container and three
 * listeners, and fills it with rows. Text typed into a row is written back through
 * onItemTextChanged, either right away or later when pendingView is flushed. Menu and action-mode
 * commands open dialogs or activities with distinct request codes, and onActivityResult dispatches
 * each returned result by that code to the card or adapter. The hosting activity must call setCard
 * before onActivityCreated, and it calls clearPendingView and confirmDiscard when leaving.
 */
package com.selrelor.gritsafe.detailsedit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.selrelor.gritsafe.LayoutIds;
import com.selrelor.gritsafe.StringIds;
import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.common.ConfirmDialogFragment;
import com.selrelor.gritsafe.common.ListSelectionUtils;
import com.selrelor.gritsafe.common.TagViews;
import com.selrelor.gritsafe.core.WalletApplication;
import com.selrelor.gritsafe.model.Card;
import com.selrelor.gritsafe.model.CardItem;
import com.selrelor.gritsafe.model.ItemType;
import com.selrelor.gritsafe.model.TextHelper;
import com.selrelor.gritsafe.tags.TagFilterSelectorDialogFragment;

import java.util.EnumSet;
import java.util.List;

public class EditCardDetailsFragment extends SherlockFragment {
    private Card card;
    ViewGroup itemList;     // container view that holds all card items
    EditDetailsAdapter itemEditor;
    private ItemFocusListener focusListener = new ItemFocusListener(this);
    /**
     * Kept until clearPendingView or the edit command writes its text back; null means nothing is
     * waiting.
     */
    TextView pendingView = null;    // view whose text may still need to be written back to the card

    private final View.OnClickListener iconClickListener = new IconChooserClickListener(this);
    private final View.OnClickListener dateClickListener = new DatePickerClickListener(this);
    private TextView tagLabel;
    private LinearLayout tagContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);

        // Inflating with no parent gives the root view without attaching it; the fragment
        // framework attaches the returned view itself.
        View root = getLayoutInflater(savedInstanceState).inflate(LayoutIds.editcarddetails_fragment, null);
        itemList = (ViewGroup) root.findViewById(ViewIdResources.editcarddetails_list);
        tagLabel = (TextView) root.findViewById(ViewIdResources.taglabel);
        tagContainer = (LinearLayout) root.findViewById(ViewIdResources.tagcontainer);
        View tagBar = root.findViewById(ViewIdResources.tagbar);
        tagBar.setOnClickListener(new TagBarClickListener(this));
        return root;
    }
    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter's own state goes under the prefix "editCardDetails:", which
        // onActivityCreated reads back with the same prefix.
        if(itemEditor != null)
            itemEditor.saveState("editCardDetails:", outState);
        // Pending text is flushed to the card here as well, so the copy that outlives recreation
        // holds what was typed.
        clearPendingView();
    }

    public void setCard(Card card) {
        this.card = card;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        itemEditor = new EditDetailsAdapter(this, itemList, card, focusListener, iconClickListener, dateClickListener);
        // State is restored before addAllRows so the rows are built with it; on a first start
        // savedInstanceState is null.
        itemEditor.restoreState("editCardDetails:", savedInstanceState);
        itemEditor.setSingleSelect(true);
        itemEditor.addAllRows();
        refreshTags();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        // Each case matches a request code used by this class: 4528 by showItemEditor, 45517
        // carries DatePickerDialogFragment extras, 25601 an icon id, 44225 comes from
        // showTagPicker, 47650 from the generate-password command, 9993 from confirmDiscard and
        // 789985 from the delete confirmation. Only RESULT_OK changes anything.
        case 4528:
            if(resultCode == Activity.RESULT_OK)
                onItemEdited(data);
            break;
        case 45517:
            if(resultCode == Activity.RESULT_OK)
                onDatePicked(data);
            break;
        case 25601:
            if(resultCode == Activity.RESULT_OK) {
                String iconId = data.getStringExtra("com.selrelor.gritsafe.IconChooserActivity:chosenIcon");
                card.setIconId(iconId);
                itemEditor.refreshIcon();
            }
            break;
        case 44225:
            if(resultCode == Activity.RESULT_OK) {
                boolean[] chosenTags = data.getBooleanArrayExtra("com.selrelor.gritsafe.tags.TagfilterSelectorDialogFragment.checkedItems");
                WalletApplication app = (WalletApplication)getSherlockActivity().getApplication();
                // The checked array is matched position by position against listTags, so it relies
                // on the same tag order as the mask built in showTagPicker.
                List selectedTags = ListSelectionUtils.selectedItems(app.getWallet().listTags(), chosenTags);
                card.setTags(selectedTags);
                refreshTags();
            }
            break;
        case 47650:
            if(resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("com.selrelor.gritsafe.detailsedit.GeneratePasswordActivity.RESULT");
                // An empty generated password leaves the selected item and focus as they are.
                if(!result.isEmpty()) {
                    View cardItem = itemEditor.updateSelectedItem(result);
                    cardItem.requestFocus();
                }
            }
            break;
        case 9993:
            EditExitListener listener = (EditExitListener) getSherlockActivity();
            // OK in the discard dialog closes the activity without saving; any other answer keeps
            // editing.
            if(resultCode == Activity.RESULT_OK)
                listener.finishWithoutSaving();
            break;
        case 789985:
            if(resultCode == Activity.RESULT_OK)
                itemEditor.removeSelectedItem();
        }
    }

    private void onDatePicked(Intent data) {
        // The zero defaults apply only to missing extras; DatePickerDialogFragment.onDateSet puts
        // all four.
        int itemId = data.getIntExtra(DatePickerDialogFragment.ITEM_ID, 0);
        int year = data.getIntExtra(DatePickerDialogFragment.YEAR, 0);
        int month = data.getIntExtra(DatePickerDialogFragment.MONTH, 0);
        int dayOfMonth = data.getIntExtra(DatePickerDialogFragment.DAY, 0);
        String formatted = TextHelper.formatDate(year, month, dayOfMonth);
        itemEditor.updateItemText(itemId, formatted);
    }

    private void onItemEdited(Intent data) {
        String description = data.getStringExtra("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.itemDescription");
        int itemId = data.getIntExtra("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.itemId", -1);
        ItemType itemType = CardItem.typeForCode(data.getIntExtra("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.itemType", -1));
        // An empty description is replaced by the default text from resources, so this path never
        // stores an empty description.
        if(description.isEmpty()) {
            description = getResources().getString(StringIds.itemeditor_empty_description);
        }
        // -1 is the id the new-item command passes; any other id names an existing item to update.
        if(itemId == -1) {
            View cardItem = itemEditor.addItem(description, itemType);
            // A new row is scrolled into view in the container; an updated row instead loses its
            // selection and takes focus.
            ScrollHelper.scrollToView(itemList, cardItem);
        } else {    // update existing item
            View cardItem = itemEditor.updateItem(itemId, description, itemType);
            itemEditor.clearSelection(true);
            cardItem.requestFocus();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int itemId = item.getItemId();
        if (itemId == ViewIdResources.menu_new_item) {
            // A new item starts as text with every type allowed; an existing one is limited to its
            // own allowedTypes.
            showItemEditor(-1, "", ItemType.T_Text, EnumSet.allOf(ItemType.class));
        } else if(itemId == ViewIdResources.menu_assign_tags) {
            showTagPicker();
        } else
            handled = super.onOptionsItemSelected(item);
        return handled;
    }

    public boolean prepareActionMenu(ActionMode mode, Menu menu) {
        int selectionIndex = itemEditor.getSelectedIndex();      // position of selected view in the card items list
        CardItem cardItem = getSelectedItem();
        menu.findItem(ViewIdResources.menu_move_item_up).setEnabled(selectionIndex > 0);
        // For a card with 3 items and index 2, up is enabled (2 > 0) and down disabled (2 < 2
        // fails); with index -1 both stay disabled.
        menu.findItem(ViewIdResources.menu_move_item_down).setEnabled(selectionIndex >= 0 && selectionIndex < card.getItems().size() - 1);
        // The generate command is only shown when the selected item is a password item.
        menu.findItem(ViewIdResources.menu_generate_password).setVisible(cardItem.getType() == ItemType.T_Password);

        return true;
    }

    public void stopEditing() {
        if(itemEditor != null) {
            itemEditor.clearSelection(false);
        }
    }

    public boolean handleActionItem(ActionMode mode, MenuItem item) {
        boolean handled = true;
        int itemId = item.getItemId();
        if(itemId == ViewIdResources.menu_edit_item) {
            // Text still held in the focused field goes to the card first: the allowed types
            // depend on it, and rebinding the edited item would drop it.
            if(pendingView != null)
                onItemTextChanged(pendingView);
            CardItem selectedItem = getSelectedItem();
            showItemEditor(selectedItem.getId(), selectedItem.getDescription(), selectedItem.getType(), selectedItem.allowedTypes());
        } else if(itemId == ViewIdResources.menu_move_item_up) {
            MoveResult result = itemEditor.moveSelectedItem(-1);
            // Moving up aligns the target row with the top of the view; moving down does not.
            focusItem(result, true);
        } else if(itemId == ViewIdResources.menu_move_item_down) {
            MoveResult result = itemEditor.moveSelectedItem(1);
            focusItem(result, false);
        } else if(itemId == ViewIdResources.menu_discard_item) {
            // The confirmed delete comes back with request code 789985, which removes the selected
            // item.
            ConfirmDialogFragment.showDialog(this, "confirmDeleteDialog",
                    789985, StringIds.confirm_delete_header, StringIds.confirm_delete_item_message,
                    android.R.string.ok, StringIds.button_cancel, true);
        } else if(itemId == ViewIdResources.menu_generate_password) {
            Intent startIntent = new Intent(getSherlockActivity(), GeneratePasswordActivity.class);
            startActivityForResult(startIntent, 47650);
        } else {
            handled = false;
        }
        return handled;
    }

    private void focusItem(MoveResult result, boolean alignTop) {
        result.moved.requestFocus();
        View viewToScrollTo = result.target;
        if(viewToScrollTo != null) {
            // Scrolling is posted so it runs after the current event has been handled, not during
            // the move.
            Handler handler = new Handler();
            handler.post(new ScrollToViewRunnable(this, viewToScrollTo, alignTop));
        }
    }

    public CardItem getSelectedItem() {
        // Single-select mode is set in onActivityCreated, so the first selected item is the
        // selection; null before the adapter exists.
        return itemEditor != null ? (CardItem)itemEditor.getSelectedItems().get(0) : null;
    }

    final void showTagPicker() {
        Bundle extras = new Bundle();
        extras.putInt("com.selrelor.gritsafe.EDIT_TAGS_CARD_ID", card.getId());
        WalletApplication application = (WalletApplication)getSherlockActivity().getApplication();
        // One flag per wallet tag, in listTags order, true where the card has that tag;
        // onActivityResult maps the dialog's answer back through the same list.
        boolean[] cardTags = ListSelectionUtils.toSelectionMask(application.getWallet().listTags(), card.getTags());
        TagFilterSelectorDialogFragment.showTagFilterDialog(EditCardDetailsFragment.this, 44225, StringIds.tagassign_dialog_title,
                android.R.string.ok, StringIds.tageditor_cannot_filter_title, StringIds.tageditor_cannot_filter_msg, cardTags, extras);
    }

    private void showItemEditor(int itemId, String itemDescription, ItemType itemType, EnumSet allowedItemTypes) {
        EditItemPropsDialogFragment.show(EditCardDetailsFragment.this, 4528, StringIds.itemeditor_title,
                android.R.string.ok, itemId, itemDescription, itemType, allowedItemTypes);
    }

    private void refreshTags() {
        // An empty tag list shows a placeholder label; otherwise the label is blank and the tag
        // views carry the content.
        if(card.getTags().isEmpty())
            tagLabel.setText(StringIds.details_tags_empty);
        else
            tagLabel.setText("");

        SherlockFragmentActivity activity = getSherlockActivity();
        TagViews.fillTags(activity, activity.getLayoutInflater(), card, tagContainer);
    }

    public void clearPendingView() {
        if(pendingView != null) {
            onItemTextChanged(pendingView);
            // Cleared after the write so a second call does not write the same text again.
            pendingView = null;
        }
    }

    public void confirmDiscard() {
        ConfirmDialogFragment.showDialog(this, "confirmDiscardChanges",
                9993, StringIds.confirm_discard_header, StringIds.confirm_discard_msg,
                StringIds.button_yes, StringIds.button_no, true);
    }

    void onItemTextChanged(View changed) {
        TextView textView = (TextView) changed;
        String newContents = textView.getText().toString();
        // Rows carry their item id as a view tag: -21 marks the card name field, -20 the
        // description field, and any other id has its CardItem in a second tag.
        int id = (Integer) changed.getTag(ViewIdResources.edit_card_item_id_tag);
        switch (id) {
        case -21:
            card.setName(newContents);
            break;
        case -20:
            card.setDescription(newContents);
            break;
        default:
            CardItem citem = (CardItem) textView.getTag(ViewIdResources.edit_card_item_obj_tag);
            citem.setContents(newContents);
            break;
        }
    }

    void onItemClicked(View v) {
        int id = (Integer) v.getTag(ViewIdResources.edit_card_item_id_tag);
        switch (id) {
        case -21:
        case -20:
            // Clicking the name or description field clears item selection instead of selecting
            // anything.
            itemEditor.clearSelection(true);
            break;
        default:
            // walk up the view hierarchy to the root view of the item
            while(v != null && v.getId() != ViewIdResources.editableitem_root) {
                v = (View)v.getParent();
            }
            if(v != null) {
                // Selection is posted to run after this click has been handled rather than inside
                // it.
                Runnable runnable = new SelectItemRunnable(this, v);
                Handler h = new Handler();
                h.post(runnable);
            }
            break;
        }
    }
}
