/*
 * Base fragment for a filterable card list with selection, deletion, tag assignment and banners.
 * When the application has a wallet, onCreateView has the subclass build the CardAdapter, wires
 * the click handlers, loads the saved tag filter and restores the adapter state; without a wallet
 * those fields stay null. Dialogs are given this fragment and a request code, and their outcomes
 * are handled in onActivityResult, where deletions, tag edits and filter changes are applied. The
 * host activity must implement OverviewStateListener, and DialogResultListener for the delete and
 * tag-assign results.
 */
package com.selrelor.gritsafe.overview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.selrelor.gritsafe.LayoutIds;
import com.selrelor.gritsafe.StringIds;
import com.selrelor.gritsafe.ThemeHelper;
import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.common.ConfirmDialogFragment;
import com.selrelor.gritsafe.common.DialogResultListener;
import com.selrelor.gritsafe.common.ListSelectionUtils;
import com.selrelor.gritsafe.core.BannerCallbacks;
import com.selrelor.gritsafe.core.TagFilterStorage;
import com.selrelor.gritsafe.core.WalletApplication;
import com.selrelor.gritsafe.model.Card;
import com.selrelor.gritsafe.model.DataSet;
import com.selrelor.gritsafe.tags.TagFilterSelectorDialogFragment;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public abstract class OverviewFragment extends SherlockFragment {

    /**
     * Null until onCreateView runs with a wallet present.
     */
    CardAdapter adapter = null;
    /**
     * Key under which the adapter saves its state and restores it from the bundle.
     */
    private final String stateKey;
    private final int emptyTextRes;
    private final int confirmMessageRes;
    private final int newItemLabelRes;
    /**
     * Passed to the host with each item click and reported by allowsMultiSelect.
     */
    final boolean multiSelect;
    /**
     * Set while the contextual action bar is prepared and cleared by clearSelectionMode; while it
     * is set, the tag filter dialog does not open.
     */
    private boolean actionModeActive = false;
    /**
     * The hosting activity, set in onCreate.
     */
    OverviewStateListener host;
    private BannerCallbacks bannerCallbacks;
    private TextView tagFilterView;
    ListView listView;

    public OverviewFragment(String stateKey, int emptyText, int confirmText, int newItemText,
            boolean multiSelect) {
        this.stateKey = stateKey;
        emptyTextRes = emptyText;
        confirmMessageRes = confirmText;
        newItemLabelRes = newItemText;
        this.multiSelect = multiSelect;
    }

    public boolean allowsMultiSelect() {
        return multiSelect;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The cast throws unless the hosting activity implements OverviewStateListener.
        host = (OverviewStateListener) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LayoutInflater overviewInflater = getLayoutInflater(savedInstanceState);

        View view = overviewInflater.inflate(LayoutIds.overview_fragment, null);

        WalletApplication application = (WalletApplication) getActivity().getApplication();
        // Without a wallet, adapter, listView and bannerCallbacks stay null; methods that use
        // adapter without a check then throw.
        if (application.hasWallet()) {
            listView = (ListView) view.findViewById(android.R.id.list);
            // The subclass chooses which deck the adapter shows.
            adapter = createAdapter(listView);
            
            TextView emptyView = (TextView) view.findViewById(android.R.id.empty);
            emptyView.setText(emptyTextRes);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new CardItemClickListener(this));
            listView.setOnItemLongClickListener(new OverviewLongClickListener(this));
            
            tagFilterView = (TextView) view.findViewById(ViewIdResources.tagfilter);
            tagFilterView.setOnClickListener(new OverviewClickListener(this));
            // Needs both adapter and tagFilterView to be set, since it writes to both.
            reloadTagFilter();

            // State is restored after the first filter pass, so the adapter already holds its
            // visible cards.
            adapter.restoreState(stateKey, savedInstanceState);
            showEmptyState(adapter.isEmpty(), listView, emptyView);
            // Registered after the first empty check; later changes reach OverviewDataObserver,
            // which is given the empty view.
            adapter.registerDataSetObserver(new OverviewDataObserver(this, emptyView));

            bannerCallbacks =
                    ((WalletApplication) getSherlockActivity().getApplication()).createBannerCallbacks();
            // The banner is added to the inner wrapper layout of the inflated view.
            bannerCallbacks.addBanner(getSherlockActivity(),
                    (LinearLayout) view.findViewById(ViewIdResources.innerwrapper));

        }
        return view;
    }

    @Override
    public void onPause() {
        // Checked because no bannerCallbacks is made when there is no wallet.
        if (bannerCallbacks != null) {
            bannerCallbacks.pauseBanner();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Same null check as in onPause.
        if (bannerCallbacks != null) {
            bannerCallbacks.resumeBanner();
        }
    }

    @Override
    public void onDestroy() {
        // Same null check as in onPause.
        if (bannerCallbacks != null) {
            bannerCallbacks.destroyBanner();
        }
        super.onDestroy();
    }

    /**
     * Exactly one of the two views is visible; GONE also frees the space of the hidden one.
     */
    final void showEmptyState(boolean isEmpty, View dataView, View emptyView) {
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            dataView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            dataView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (adapter != null) {
            adapter.saveState(stateKey, outState);
        }
    }

    public void clearSelection() {
        if (adapter != null) {
            adapter.clearSelection(false);
        }

    }

    public List getSelectedCards() {
        // Without an adapter an empty list is returned rather than null.
        return adapter != null ? adapter.getSelectedItems() : Collections.emptyList();
    }

    /**
     * The title comes from the subclass's new-item string; addCard gives the card the current
     * filter's tags. Returns the new card's id.
     */
    public int addNewCard() {
        String newTitle = getResources().getString(newItemLabelRes);
        Card newCard = adapter.addCard(newTitle);
        return newCard.getId();
    }

    protected abstract CardAdapter createAdapter(ViewGroup listView);

    /**
     * Returns the id of the single imported card, or -1 when none or several were imported; for
     * example, importing three cards gives -1.
     */
    public int importCards(List cards, boolean removeDescriptions) {
        List importedCards = adapter.importCards(cards, removeDescriptions);
        if (importedCards.size() == 1) {
            return ((Card) importedCards.get(0)).getId();
        } else {
            return -1;
        }
    }

    public void confirmDelete() {
        int listItemCount = adapter.getSelectedItems().size();

        String template = getResources().getString(confirmMessageRes);
        // The selected count fills the template; a template such as "Delete {0} cards?" with 3
        // selected gives "Delete 3 cards?".
        String title = MessageFormat.format(template, listItemCount);
        // This request code must match the delete case in onActivityResult.
        ConfirmDialogFragment.showDialog(this, "confirmDeleteDialog",
                789985, StringIds.confirm_delete_header,
                title, android.R.string.ok, StringIds.button_cancel, true);
    }

    /**
     * Removes the card's row with the removal animation if the card is visible; otherwise nothing
     * is removed.
     */
    public void removeCard(int cardId) {
        adapter.removeCard(listView, cardId);
    }

    public void showTrialDialog() {

        ConfirmDialogFragment.showDialog(this, "trialVersionDialog",
                703198, StringIds.trial_version_title,
                StringIds.trial_version_body, StringIds.buy_button, StringIds.button_cancel, true);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case 789985:
                // Selected rows are deleted only on OK, but the host is told of every outcome.
                if (resultCode == Activity.RESULT_OK) {
                    adapter.removeSelectedCards(listView);
                }
                ((DialogResultListener) getActivity()).onDialogResult(requestCode, resultCode);
                break;
            case 703198:
                {
                    if (resultCode == Activity.RESULT_OK) {
                        // On OK, opens the market details page for this app's package; any other
                        // result does nothing.
                        Intent intent =
                                new Intent(Intent.ACTION_VIEW, Uri
                                        .parse("market://details?id="
                                                + getSherlockActivity().getPackageName()));
                        startActivity(intent);
                    }
                }
                break;
            // Tag-assign result: the card id is read from the result data under the key that
            // showTagAssignDialog put in its extras.
            case 44225:
                if (resultCode == Activity.RESULT_OK) {
                    boolean[] checked =
                            data.getBooleanArrayExtra("com.selrelor.gritsafe.tags.TagfilterSelectorDialogFragment.checkedItems");

                    WalletApplication application =
                            (WalletApplication) getSherlockActivity().getApplication();
                    Card card =
                            adapter.getCardById(data.getIntExtra(
                                    "com.selrelor.gritsafe.EDIT_TAGS_CARD_ID", -1));
                    // The checked flags line up with wallet.listTags(), the same list order used
                    // to build the mask in showTagAssignDialog.
                    card.setTags(ListSelectionUtils
                            .selectedItems(application.getWallet().listTags(), checked));

                    // Reloaded because the card's new tags can change whether it passes the
                    // filter.
                    reloadTagFilter();
                    ((DialogResultListener) getActivity()).onDialogResult(requestCode, resultCode);
                }
                break;
            case 987614:
                {
                    boolean[] checked =
                            data.getBooleanArrayExtra("com.selrelor.gritsafe.tags.TagfilterSelectorDialogFragment.checkedItems");

                    WalletApplication application =
                            (WalletApplication) getSherlockActivity().getApplication();
                    // The new filter is saved to storage first, then applied through
                    // reloadTagFilter.
                    TagFilterStorage tagFilterStorage = application.getTagFilterStorage();
                    tagFilterStorage.saveSelectedTags(ListSelectionUtils.selectedItems(
                            application.getWallet().listTags(), checked));

                    reloadTagFilter();
                }
                break;
        }
    }

    /**
     * Edit and assign-tags need exactly one selected card; with 2 selected, both are hidden.
     */
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        actionModeActive = true;
        List selectedItems = getSelectedCards();
        int count = selectedItems.size();
        mode.setTitle(getResources().getString(StringIds.cab_title, count));
        MenuItem editItem = menu.findItem(ViewIdResources.menu_edit);
        editItem.setVisible(count == 1);
        MenuItem assignTagsItem = menu.findItem(ViewIdResources.menu_assign_tags);
        assignTagsItem.setVisible(count == 1);
        return true;
    }

    /**
     * Leaves action mode so the tag filter dialog can open again.
     */
    public void clearSelectionMode() {
        actionModeActive = false;
        clearSelection();
    }

    /**
     * The dialog starts from the saved filter, turned into a mask over the wallet's tag list.
     */
    final void showTagFilterDialog() {
        if (!actionModeActive) {

            WalletApplication application =
                    (WalletApplication) getSherlockActivity().getApplication();
            TagFilterStorage tagFilterStorage = application.getTagFilterStorage();
            DataSet wallet = application.getWallet();
            boolean[] selection =
                    ListSelectionUtils.toSelectionMask(wallet.listTags(), tagFilterStorage
                            .loadSelectedTags(wallet));
            TagFilterSelectorDialogFragment.showTagFilterDialog(this,
                    987614,
                    StringIds.tagfilter_dialog_title, android.R.string.ok,
                    StringIds.tageditor_cannot_filter_title,
                    StringIds.tageditor_cannot_filter_msg, selection, null);

        }
    }

    public void showTagAssignDialog() {
        // Uses the first selected card; the contextual bar offers this action only when exactly
        // one card is selected.
        Card card = (Card) getSelectedCards().get(0);
        Bundle extras = new Bundle();
        // The card id is carried in the extras so the tag-assign case in onActivityResult can find
        // the card.
        extras.putInt("com.selrelor.gritsafe.EDIT_TAGS_CARD_ID", card.getId());

        boolean[] selection =
                ListSelectionUtils.toSelectionMask(((WalletApplication) getSherlockActivity()
                        .getApplication()).getWallet().listTags(), card.getTags());
        TagFilterSelectorDialogFragment.showTagFilterDialog(this,
                44225,
                StringIds.tagassign_dialog_title, android.R.string.ok,
                StringIds.tageditor_cannot_filter_title, StringIds.tageditor_cannot_filter_msg,
                selection, extras);
    }

    /**
     * Reads the saved filter from storage and shows the tag names, or the empty-filter text, in
     * the filter view. It then hands the adapter a copy as a HashSet, which filters the list again
     * and notifies it.
     */
    private void reloadTagFilter() {
        WalletApplication application = (WalletApplication) getSherlockActivity().getApplication();
        TagFilterStorage tagFilterStorage = application.getTagFilterStorage();
        List selected = tagFilterStorage.loadSelectedTags(application.getWallet());
        ThemeHelper.setNamesText(tagFilterView, selected, StringIds.overview_tagfilter_empty);
        adapter.setTagFilter(new HashSet(selected));
    }

    public void refreshCards() {
        // The filter is read again, as tags may have been renamed or deleted meanwhile.
        reloadTagFilter();
    }
}
