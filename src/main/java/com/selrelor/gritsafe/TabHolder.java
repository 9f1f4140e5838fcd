/*
 * Pairs an action bar tab with the FragmentTabListener that manages its fragment, so callers can
 * select the tab and reach its content fragment together.
 */
package com.selrelor.gritsafe;

import com.actionbarsherlock.app.ActionBar;

class TabHolder {

    private final ActionBar.Tab tab;
    private final FragmentTabListener listener;

    TabHolder(ActionBar.Tab tab, FragmentTabListener listener) {
        this.tab = tab;
        this.listener = listener;
    }

    final ActionBar.Tab getTab() {
        return tab;
    }

    final FragmentTabListener getListener() {
        return listener;
    }
}
