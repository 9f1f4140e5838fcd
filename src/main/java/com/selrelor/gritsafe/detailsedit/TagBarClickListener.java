/*
 * Click listener that opens the fragment's tag picker through showTagPicker.
 */
package com.selrelor.gritsafe.detailsedit;

import android.view.View;

class TagBarClickListener implements View.OnClickListener { /* package */
    final EditCardDetailsFragment fragment;

    TagBarClickListener(EditCardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    	fragment.showTagPicker();
    }
};
