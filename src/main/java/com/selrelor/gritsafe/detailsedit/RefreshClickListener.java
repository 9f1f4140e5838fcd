package com.selrelor.gritsafe.detailsedit;

import android.view.View;

class RefreshClickListener implements View.OnClickListener { /* package */
    final EditCardDetailsFragment fragment;

    RefreshClickListener(EditCardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    	fragment.showTagPicker();
    }
};
