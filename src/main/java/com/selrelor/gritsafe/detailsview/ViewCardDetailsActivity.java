package com.selrelor.gritsafe.detailsview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;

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
 * Displays a card's details.
 */
public class ViewCardDetailsActivity extends ZoomActivity
    implements SelectionListener, DialogResultListener {

    /**
     * Progress popup that is attached while this activity is resumed.
     */
    private static final ProgressPopup savingPopup = ProgressPopup.forSaving();

    private LockActivityController inactivityTimer;
    private OptionsMenuHelper menuHelper;
    private WalletApplication app;

    @Override
    public void onSelectionChanged(Object fragment, List selectedItems) {
        updateSelection((Fragment)fragment, selectedItems);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, or the views inflate
        // with the default theme.
        setTheme(ThemeHelper.getThemeResource(this));
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.viewcarddetails_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.app = (WalletApplication)getApplication();

        this.menuHelper = new OptionsMenuHelper(this, getSupportMenuInflater());
        this.inactivityTimer = new LockActivityController(this);

        // The activity still finishes onCreate when there is no wallet. Nothing below it may
        // assume the menu helper or timer are missing, because they are created above.
        if(!this.app.hasWallet()) {
            // No wallet is loaded, so restart the app.
            app.restartApp(this);
        }
        else {
            ViewCardDetailsFragment details =
                (ViewCardDetailsFragment)getSupportFragmentManager()
                    .findFragmentById(ViewIdResources.details_fragment);

            // The intent is expected to have a CARD_ID extra that identifies the
            // card to show.
            Intent intent = getIntent();
            // If the extra is missing, the id is -1, and that value goes to findCard as it is.
            int cardId = intent.getIntExtra("com.selrelor.gritsafe.CARD_ID", -1);

            details.setCard(
                ((WalletApplication)getApplication()).getWallet().findCard(cardId),
                intent.getBooleanExtra("com.selrelor.gritsafe.CARD_IS_TEMPLATE", false));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return this.menuHelper.inflateMenu(menu, CommandIds.detailsview_commands);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        if(item.getItemId() == ViewIdResources.menu_edit) {
            // Use the result to signal that the edit option was chosen.
            setResult(127, new Intent(getIntent()));
            finish();
        }
        else if(this.menuHelper.onMenuItemSelected(item) || super.onOptionsItemSelected(item)) {
        }
        else {
            result = false;
        }

        return result;
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        // The framework can deliver user interaction before onCreate has built the timer.
        if(this.inactivityTimer != null) { // May be null during onCreate.
            this.inactivityTimer.relock();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.inactivityTimer.detach();
        this.menuHelper.collapseSearch();

        // The popup is static and shared by every instance, so it is detached on pause to avoid
        // holding this activity after it leaves the screen.
        savingPopup.detach();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.inactivityTimer.attach(this);

        savingPopup.attach(this);

        // Set the result code to "back" in case the user presses the back button.
        setResult(RESULT_CANCELED, new Intent(getIntent()));
        // The wallet can be unloaded while the activity is in the background, so it is checked
        // again on every resume.
        if(!this.app.hasWallet()) {
            // No wallet is loaded, so restart the app.
            app.restartApp(this);
        }
    }

    public void onDialogResult(int requestCode, int resultCode) {
        // Called by the fragment once the card's tags have been changed.
        if(resultCode == RESULT_OK && requestCode == 44225) {
            saveSafe();
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // onCreateView can run during super.onCreate, before the menu helper exists, so it falls
        // back to the default inflation.
        return this.menuHelper != null?
            this.menuHelper.createView(name, context, attrs, this.viewFactory) :
            super.onCreateView(name, context, attrs);
    }

    private final ViewFactory viewFactory =
        new ViewFactory() {
            public View createView(String name, Context context, AttributeSet attrs) {
                // An anonymous class is used because a plain call from the helper would come back
                // into the override and recurse, so this reaches the superclass version.
                return ViewCardDetailsActivity.super.onCreateView(name, context, attrs);
            }
        };

    private void saveSafe() {
        this.app.setAuthenticated(true, savingPopup);
    }

    public void updateSelection(Fragment fragment, List selectedItems) {
        ((ViewCardDetailsFragment)fragment).updateActionMode(selectedItems);
    }
}
