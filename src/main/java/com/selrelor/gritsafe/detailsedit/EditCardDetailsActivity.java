/*
 * Edits a copy of one wallet card and then either writes the copy back or drops it. onCreate looks
 * the card up by the id in the launching Intent and stores a copy in the static temporaryCard,
 * which the embedded details fragment edits. Save, the up button and back each first flush text
 * still held in a focused field, then compare the copy with the wallet card. Changes are copied
 * into the wallet card by saveCard, or thrown away by finishWithoutSaving after the fragment's
 * discard confirmation. Item selections reported by the fragment start or end an action mode.
 */
package com.selrelor.gritsafe.detailsedit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.selrelor.gritsafe.CommandIds;
import com.selrelor.gritsafe.LayoutIds;
import com.selrelor.gritsafe.OptionsMenuHelper;
import com.selrelor.gritsafe.StringIds;
import com.selrelor.gritsafe.ThemeHelper;
import com.selrelor.gritsafe.ViewFactory;
import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.common.SelectionListener;
import com.selrelor.gritsafe.common.ZoomActivity;
import com.selrelor.gritsafe.core.LockActivityController;
import com.selrelor.gritsafe.core.WalletApplication;
import com.selrelor.gritsafe.model.Card;

import java.util.List;

public class EditCardDetailsActivity extends ZoomActivity implements SelectionListener, EditExitListener {
    private OptionsMenuHelper menuHelper;
    private LockActivityController autoLock;
    /**
     * Static, so the working copy outlives a recreated activity; onCreate keeps it when the saved
     * state says so instead of copying the wallet card again.
     */
    private static Card temporaryCard = null;
    private EditCardDetailsFragment detailsFragment;
    ActionMode actionMode = null;
    private ActionModeCallback actionModeCallback = new ActionModeCallback(this);
    private final ViewFactory viewFactory = new ActivityViewFactory(this);
    @Override
    public void onSelectionChanged(Object source, List selectedItems) {
        updateActionMode((Fragment) source, selectedItems);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        setTheme(ThemeHelper.getThemeResource(this));
        super.onCreate(savedInstanceState);
        WalletApplication app = (WalletApplication)getApplication();
        if(!app.hasWallet()) {       // no wallet loaded: restart the app.
            app.restartApp(this);
            return;
        }
        menuHelper = new OptionsMenuHelper(this, getSupportMenuInflater());
        autoLock = new LockActivityController(this);
        setContentView(LayoutIds.editcarddetails_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        detailsFragment = (EditCardDetailsFragment) getSupportFragmentManager().findFragmentById(ViewIdResources.details_fragment);
        // reuseTemporaryCard is only true after onSaveInstanceState, so a fresh launch always
        // starts from a new copy of the wallet card, while a recreation keeps earlier edits.
        boolean reuseTemp = savedInstanceState != null && savedInstanceState.getBoolean("reuseTemporaryCard");
        if(!reuseTemp) {
            Card oldCard = getCardFromIntent();
            temporaryCard = new Card(oldCard);
        }
        // The fragment comes from the layout, so it exists after setContentView, and handing it
        // the card here comes before its onActivityCreated, which builds the item rows from that
        // card.
        detailsFragment.setCard(temporaryCard);
    }

    private Card getCardFromIntent() {
        // -1 is the default when the extra is missing; what findCard returns for it depends on the
        // wallet.
        int cardId = getIntent().getIntExtra("com.selrelor.gritsafe.CARD_ID", -1);
        WalletApplication app = (WalletApplication)getApplication();
        return app.getWallet().findCard(cardId);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("reuseTemporaryCard", true);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        return menuHelper.inflateMenu(menu, CommandIds.detailsedit_commands);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                confirmExit();
                break;
            default:
                if(!menuHelper.onMenuItemSelected(item) && !super.onOptionsItemSelected(item))
                    handled = false;
        }
        return handled;
    }

    @Override public void onBackPressed() {
        confirmExit();
    }

    @Override public void onUserInteraction() {
        super.onUserInteraction();
        if(autoLock != null)
            autoLock.relock();
    }

    @Override protected void onPause() {
        super.onPause();
        autoLock.detach();
        menuHelper.collapseSearch();
    }

    @Override protected void onResume() {
        super.onResume();
        autoLock.attach(this);
        // The cancel result is set again on every resume, so leaving by any path other than
        // saveCard reports RESULT_CANCELED with a copy of the launching Intent.
        setResult(RESULT_CANCELED, new Intent(getIntent()));
        WalletApplication app = (WalletApplication)getApplication();
        if(!app.hasWallet()) {       // no wallet loaded: restart the app.
            app.restartApp(this);
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // menuHelper is null until onCreate creates it, and views asked for before then get the
        // default inflation.
        return menuHelper != null ? menuHelper.createView(name, context, attrs, viewFactory) : super.onCreateView(name, context, attrs);
    }

    View createDefaultView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    public void updateActionMode(Fragment sourceFragment, List selectedItems) {
        // Action mode is active exactly while the selection list is non-empty; the source fragment
        // is not used.
        setActionModeActive(!selectedItems.isEmpty());
    }

    private void setActionModeActive(boolean active) {
        if(active) {
            if(actionMode == null) {
                actionMode = startActionMode(actionModeCallback);
            } else {
                // When action mode is already running, invalidate makes it prepare its menu again
                // for the new selection instead of starting a second one.
                actionMode.invalidate();
            }
        } else {
            if(actionMode != null) {
                actionMode.finish();
            }
        }
    }

    final EditCardDetailsFragment getDetailsFragment() {
        return detailsFragment;
    }

    public void saveChanges(View v) {
        // Flushing first writes text still in the focused field into temporaryCard, so the equals
        // comparison sees the latest typing.
        detailsFragment.clearPendingView();
        Card originalCard = getCardFromIntent();
        if(!originalCard.equals(temporaryCard)) {
            saveCard();
        } else {
            Toast.makeText(this, StringIds.no_changes_made, Toast.LENGTH_SHORT).show();
            // With no differences the activity closes with a cancel result and the wallet card
            // untouched.
            finishWithoutSaving();
        }
    }

    public void cancelEditing(View v) {
        confirmExit();
    }

    private void confirmExit() {
        detailsFragment.clearPendingView();
        Card originalCard = getCardFromIntent();
        if(!originalCard.equals(temporaryCard))
            detailsFragment.confirmDiscard();
        else
            finishWithoutSaving();
    }

    @Override public void finishWithoutSaving() {
        setResult(RESULT_CANCELED, new Intent(getIntent()));
        finish();
    }

    public void saveCard() {
        Card card = getCardFromIntent();
        card.copyFrom(temporaryCard);
        card.getDeck().renameCard(card);
        temporaryCard.clearTags();
        // 127 differs from both RESULT_OK and RESULT_CANCELED, so the caller can tell a save apart
        // from any other exit.
        setResult(127, new Intent(getIntent()));
        finish();
    }
}
