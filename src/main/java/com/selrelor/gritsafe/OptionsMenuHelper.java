/*
 * Shares options-menu handling between activities: inflateMenu inflates a menu and sets up its
 * search item, and onMenuItemSelected maps the lock, search, tag management, preferences and home
 * items to actions. createView intercepts inflation of the platform's icon menu item views so they
 * take on the activity's theme, and passes every other name to a supplied ViewFactory. The search
 * item found during inflation is kept in searchItem so collapseSearch can collapse it later;
 * before any menu has been inflated, collapseSearch does nothing. On Honeycomb and newer, search
 * uses an action-bar SearchView; on older versions it falls back to the activity's search request.
 */
package com.selrelor.gritsafe;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SearchView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.selrelor.gritsafe.core.WalletApplication;

public class OptionsMenuHelper
{

    final Activity activity;
    private final MenuInflater menuInflater;
    /**
     * This is computed once per instance and is true on API level 11 (Honeycomb) or newer, where
     * the search item hosts a SearchView action view.
     */
    private final boolean searchSupported = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
    private MenuItem searchItem;

    public OptionsMenuHelper(Activity activity, MenuInflater menuInflater)
    {
        this.activity = activity;
        this.menuInflater = menuInflater;
    }

    public boolean inflateMenu(Menu menu, int menuRes)
    {
        menuInflater.inflate(menuRes, menu);

        updateSearchItem(menu);

        return true;
    }

    private void updateSearchItem(Menu menu)
    {

        // On newer platforms search is always shown; on older ones it appears only when the
        // showsearchaction preference is set, and it is hidden by default.
        boolean show = (searchSupported ? true : (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("com.selrelor.gritsafe.showsearchaction",
                false)));
        // A menu without a search item leaves searchItem null, which the check below and the check
        // in collapseSearch both tolerate.
        searchItem = menu.findItem(ViewIdResources.menu_search);

        if (searchItem != null)
        {

            if (show)
            {

                searchItem.setVisible(true);

                if (searchSupported)
                {

                    SearchView searchView = (SearchView) searchItem.getActionView();

                    // Assumes current activity is the searchable activity
                    SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
                    searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
                    searchView.setIconifiedByDefault(true);
                    searchView.setSubmitButtonEnabled(false);

                }
            }
            else
                searchItem.setVisible(false);
        }
    }

    public boolean onMenuItemSelected(MenuItem item)
    {

        Intent i;

        // Locking is delegated to the application's lock manager, and the activity itself is not
        // finished here.
        if (item.getItemId() == ViewIdResources.menu_lock)
        {
            ((WalletApplication) activity.getApplication()).getLockManager().setLocked(true);
            return true;
        }

        if (item.getItemId() == ViewIdResources.menu_search)
        {
            // On newer platforms the SearchView action view handles the tap, so only older ones
            // call onSearchRequested; the event is consumed in both cases.
            if (!searchSupported)
            {
                activity.onSearchRequested();
            }

            return true;
        }

        if (item.getItemId() == ViewIdResources.menu_manage_tags)
        {
            i = new Intent(activity, Constants.EDIT_TAGS_ACTIVITY);
            activity.startActivity(i);
            return true;
        }

        if (item.getItemId() == ViewIdResources.menu_prefs)
        {
            i = new Intent(activity, Constants.PREFS_ACTIVITY);
            activity.startActivity(i);
            return true;
        }

        // The home button simply finishes the activity.
        if (item.getItemId() == android.R.id.home)
        {
            activity.finish();
            return true;
        }

        // Unrecognised item ids return false so that the caller can handle the item itself.
        return false;
    }

    public void collapseSearch()
    {
        if (searchItem != null)
            searchItem.collapseActionView();
    }

    // Used to copy the active theme to the popup windows that appear (since they're on their own context so this info isn't copied across)
    public View createView(String name, Context context, AttributeSet attrs, ViewFactory viewFactory) {

        // Only this internal icon menu item class is intercepted, and the name comparison ignores
        // case.
        if (name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView"))
        {
            try {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // A null prefix makes LayoutInflater treat the name as a fully qualified class
                // name.
                View view = inflater.createView(name, null, attrs);

                // Inflated menu items are set with the theme of the activity that will host them
                // We copy the theme of the host to the actual item
                // The update is posted so it runs after the view has been created
                if (view != null)
                {

                    Handler handler = new Handler();
                    handler.post(new MenuItemThemer(this, view));
                }

                return view;

            } catch (InflateException | ClassNotFoundException e) {
            }

            // Inflation failures are silently ignored and reported as a null view.
            return null;

        }
        else
            return (viewFactory.createView(name, context, attrs));
    }
}
