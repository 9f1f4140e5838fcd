/*
 * Relays focus changes on editable fields to the details fragment, ignoring them while the
 * fragment's itemEditor reports animating. Gaining focus records the field as pendingView and
 * reports it through onItemClicked; losing focus clears pendingView.
 */
package com.selrelor.gritsafe.detailsedit;

import android.view.View;
import android.widget.TextView;

class ItemFocusListener implements View.OnFocusChangeListener { /* package */
    final EditCardDetailsFragment fragment;

    ItemFocusListener(EditCardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!fragment.itemEditor.isAnimating()) {
            if (hasFocus) {
                fragment.pendingView = (TextView) v;
                fragment.onItemClicked(v);
            } else {
                // Losing focus writes the edited text back through onItemTextChanged.
                fragment.pendingView = null;
                fragment.onItemTextChanged(v);
            }
        }
    }
};
