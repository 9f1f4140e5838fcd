package com.selrelor.gritsafe;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.selrelor.gritsafe.overview.OverviewFragment;

/**
 * Shows one fragment per tab, creating it on first selection and detaching it, not removing it,
 * when unselected.
 */
class FragmentTabListener implements ActionBar.TabListener {
    private final String tag;
    private final Class fragmentClass;
    final MainActivity activity;
    // The fragment attached to this tab
    private Fragment fragment;

    /** Constructor used each time a new tab is created.
     * @param tag The tag which we're used to later re-use (by the FragmentManager) the fragment
     * @param fragmentClass The class to use to instantiate the tab
     */
    @SuppressWarnings("WeakerAccess")
    public FragmentTabListener(MainActivity activity, String tag, Class fragmentClass) {
        this.activity = activity;
        this.tag = tag;
        this.fragmentClass = fragmentClass;

        // Try to re-use our fragment
        fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // When a tab is selected, check if the Fragment exists (already initialized).
        if (fragment == null) {
            // If not, instantiate and add it to the activity.
            fragment = SherlockFragment.instantiate(activity, fragmentClass.getName(), null);
            // The tag is what lets the constructor find this fragment again later.
            ft.add(android.R.id.content, fragment, tag);
        } else {
            // Otherwise, simply attach it.
            if (fragment.isDetached())
                ft.attach(fragment);
        }

        // Every tab fragment is cast to OverviewFragment, so fragmentClass must be a subclass of
        // it.
        activity.setCurrentOverview((OverviewFragment) fragment);
    }

    public OverviewFragment getContentFragment() {
        return (OverviewFragment) fragment;
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // When a tab is unselected, detach it.
        if (fragment != null)
            ft.detach(fragment);

        // Cleared on unselect so the activity holds no content fragment between tabs.
        activity.setCurrentOverview(null);
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // User selected the already selected tab; nothing to do.
    }
}
