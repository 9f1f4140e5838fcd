/*
 * Hands each long press to the fragment's onItemLongPressed with the row's view and position, and
 * returns true so the list treats the long press as consumed.
 */
package com.selrelor.gritsafe.detailsview;

import android.view.View;
import android.widget.AdapterView;

/* package */ class FragmentItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ViewCardDetailsFragment fragment;

    /* package */ FragmentItemLongClickListener(ViewCardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.onItemLongPressed(parent, view, position);
        return true;
    }
}
