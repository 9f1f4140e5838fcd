/*
 * Forwards a tap on any list row to the fragment's adapter by passing the tapped view to
 * toggleItem; the position and id are not used.
 */
package com.selrelor.gritsafe.detailsview;

import android.view.View;
import android.widget.AdapterView;

/* package */ class FragmentItemClickListener implements AdapterView.OnItemClickListener {

    final ViewCardDetailsFragment fragment;

    /* package */ FragmentItemClickListener(ViewCardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.adapter.toggleItem(view);
    }
}
