/*
 * Builds the card details screen: onCreateView inflates the layout, wires the click and long-click
 * listeners and attaches a banner, then onActivityCreated creates a CardDetailsAdapter for the
 * card given earlier to setCard and restores its saved state. setCard must therefore run before
 * onActivityCreated, as the activity does in its onCreate. Long presses on password rows toggle
 * their reveal, and the auto-show preference is applied on creation and on every resume. Tag edits
 * come back through onActivityResult, which updates the card's tags, redraws them and notifies the
 * activity. Selection changes reach updateActionMode to show or hide the action mode.
 */
package com.selrelor.gritsafe.detailsview;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.ActionMode;
import com.selrelor.gritsafe.LayoutIds;
import com.selrelor.gritsafe.StringIds;
import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.common.DialogResultListener;
import com.selrelor.gritsafe.common.ListSelectionUtils;
import com.selrelor.gritsafe.common.TagViews;
import com.selrelor.gritsafe.core.BannerCallbacks;
import com.selrelor.gritsafe.core.WalletApplication;
import com.selrelor.gritsafe.model.Card;
import com.selrelor.gritsafe.model.CardItem;
import com.selrelor.gritsafe.model.ItemType;

import java.util.List;

/**
 * Shows a card's items in a list, together with the card's tags.
 */
public class ViewCardDetailsFragment extends SherlockFragment {

    /**
     * Passed to the adapter as showTypeNames, so a template lists all its items with type names
     * instead of values.
     */
    private boolean isTemplate;
    private Card card;
    private BannerCallbacks bannerCallbacks;

    ListView listView = null;
    /**
     * Package-visible because FragmentItemClickListener reads it to toggle tapped rows.
     */
    CardDetailsAdapter adapter = null;
    private TextView tagLabel;
    private LinearLayout tagContainer;
    /**
     * Non-null once an action mode has been started; showActionMode reuses it instead of starting
     * another.
     */
    ActionMode actionMode = null;
    private DetailsActionModeCallback actionModeCallback = new DetailsActionModeCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View result = getLayoutInflater(savedInstanceState).inflate(
            LayoutIds.viewcarddetails_fragment, null);
        this.listView =
            (ListView)result.findViewById(ViewIdResources.viewcarddetails_list);
        this.listView.setOnItemLongClickListener(new FragmentItemLongClickListener(this));
        this.listView.setOnItemClickListener(new FragmentItemClickListener(this));
        this.tagLabel = (TextView)result.findViewById(ViewIdResources.taglabel);
        this.tagContainer = (LinearLayout)result.findViewById(ViewIdResources.tagcontainer);

        // The banner is attached to the inner wrapper and must be paired with pause,
        // resume and destroy below.
        this.bannerCallbacks = ((WalletApplication)getSherlockActivity().getApplication())
            .createBannerCallbacks();
        this.bannerCallbacks.addBanner(getSherlockActivity(),
            (LinearLayout)result.findViewById(ViewIdResources.innerwrapper));

        return result;
    }

    @Override
    public void onDestroy() {
        // The banner callbacks can be null if the fragment is destroyed before its view was ever
        // created.
        if(this.bannerCallbacks != null) {
            this.bannerCallbacks.destroyBanner();
        }

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if(this.adapter != null) {
            // The prefix keys the adapter's entries in the bundle; restoreState in
            // onActivityCreated uses the same prefix, so the two must match.
            this.adapter.saveState("viewCardDetails:", outState);
        }

        hideActionMode();
    }

    /**
     * Sets the card to show and whether it is a template.
     */
    public void setCard(Card card, boolean isTemplate) {
        this.card = card;
        this.isTemplate = isTemplate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The card and template flag are read only here, so a later setCard call does not reach
        // this adapter.
        this.adapter = new CardDetailsAdapter(
            this,
            this.listView, getActivity().getLayoutInflater(), this.card, this.isTemplate);
        this.adapter.restoreState("viewCardDetails:", savedInstanceState);
        // Single select matches toggleRevealSelected and toggleGroupingSelected, which act only on
        // the first selected row.
        this.adapter.setSingleSelect(true);
        this.listView.setAdapter(this.adapter);
        // Applied here and again in each onResume, so a preference changed elsewhere shows on
        // return; the method does nothing while the adapter is null.
        applyAutoShowPreference();
        refreshTags();
    }

    /* package */ final void onItemLongPressed(AdapterView<?> parent, View view, int position) {
        // If the item is an unmasked password, mask it.
        // If the item is a masked password, unmask it.
        CardDetailsAdapter adapter = (CardDetailsAdapter)parent.getAdapter();
        CardItem item = adapter.getItemAt(position);
        // Only password rows respond; long presses on other item types do nothing.
        if(item.getType() == ItemType.T_Password) {
            adapter.toggleReveal(view, position);
        }
    }

    @Override
    public void onPause() {
        this.bannerCallbacks.pauseBanner();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        this.bannerCallbacks.resumeBanner();
        applyAutoShowPreference();
    }

    private void applyAutoShowPreference() {
        if(this.adapter != null) {
            SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(getSherlockActivity());
            // A missing preference reads as false, so passwords start masked; setPasswordsVisible
            // redraws only when the value actually changes.
            this.adapter.setPasswordsVisible(prefs.getBoolean("com.selrelor.gritsafe.autoshowpw", false));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
        // The activity checks the same request code in onDialogResult to save the wallet after
        // tags change.
        case 44225:
            if(resultCode == Activity.RESULT_OK) {
                // Update the card's tags.
                boolean[] checkedItems = data.getBooleanArrayExtra(
                    "com.selrelor.gritsafe.tags.TagfilterSelectorDialogFragment.checkedItems");

                WalletApplication app = (WalletApplication)getSherlockActivity().getApplication();
                // The new tags are derived from the wallet's full tag list together with the
                // dialog's checked flags.
                this.card.setTags(ListSelectionUtils.selectedItems(
                    app.getWallet().listTags(), checkedItems));
                // Tags are redrawn before the activity is notified, and the activity then saves
                // the wallet for this request code.
                refreshTags();
                ((DialogResultListener)getActivity()).onDialogResult(requestCode, resultCode);
            }
            break;
        }
    }

    private void refreshTags() {
        // Without a card nothing is drawn.
        if(this.card != null) {
            // An empty tag list shows a placeholder label; otherwise the label is cleared and the
            // filled tag views carry the content.
            if(this.card.getTags().isEmpty()) {
                this.tagLabel.setText(StringIds.details_tags_empty);
            }
            else {
                this.tagLabel.setText("");
            }
            SherlockFragmentActivity ctx = getSherlockActivity();
            TagViews.fillTags(ctx, ctx.getLayoutInflater(), this.card, this.tagContainer);
        }
    }

    /**
     * Shows or hides the action mode depending on whether anything is selected.
     */
    protected void updateActionMode(List selectedItems) {
        // Called through the activity's onSelectionChanged; an empty selection closes the action
        // mode, and anything else opens or refreshes it.
        if(selectedItems.isEmpty()) {
            hideActionMode();
        }
        else {
            showActionMode();
        }
    }

    private void showActionMode() {
        if(this.actionMode == null) {
            // Started only once; later selections just invalidate it so its menu is rebuilt
            // without restarting the mode.
            this.actionMode = getSherlockActivity().startActionMode(this.actionModeCallback);
        }
        else {
            this.actionMode.invalidate();
        }
    }

    private void hideActionMode() {
        if(this.actionMode != null) {
            this.actionMode.finish();
        }
    }
}
