/*
 * Checks a row in the fragment's itemEditor when run, for callers that post the selection to
 * happen later.
 */
package com.selrelor.gritsafe.detailsedit;

import android.view.View;

class SelectItemRunnable implements Runnable { /* package */
    final EditCardDetailsFragment fragment;
    final View view;

    SelectItemRunnable(EditCardDetailsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        fragment.itemEditor.setItemChecked(view, true);
    }
};
