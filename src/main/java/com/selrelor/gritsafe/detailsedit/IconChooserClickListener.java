/*
 * When clicked, starts the icon chooser screen for a result from the fragment with request code
 * 25601, so the choice comes back through the fragment's onActivityResult.
 */
package com.selrelor.gritsafe.detailsedit;

import android.content.Intent;
import android.view.View;

import com.selrelor.gritsafe.IconChooserActivity;

class IconChooserClickListener implements View.OnClickListener { /* package */
    final EditCardDetailsFragment fragment;

    IconChooserClickListener(EditCardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getSherlockActivity(), IconChooserActivity.class);
        fragment.startActivityForResult(intent, 25601);
    }
};
