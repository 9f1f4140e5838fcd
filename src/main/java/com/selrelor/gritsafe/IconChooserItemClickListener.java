/*
 * Handles a tap in the icon chooser by returning the tapped icon's name, looked up by position in
 * the activity's icon list, to whichever activity started the chooser, then closing the chooser.
 */
package com.selrelor.gritsafe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class IconChooserItemClickListener implements AdapterView.OnItemClickListener {

    final IconChooserActivity activity;

    IconChooserItemClickListener(IconChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent resultIntent = new Intent();

        /* return the name of the chosen icon */
        resultIntent.putExtra("com.selrelor.gritsafe.IconChooserActivity:chosenIcon", (String) activity.icons.get(position));

        // The result must be set before finish() so that the caller receives RESULT_OK together
        // with the chosen-icon extra.
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
