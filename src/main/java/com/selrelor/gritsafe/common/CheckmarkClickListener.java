/*
 * Handles a click on a row's checkmark by reading the row view that attachClickListener stored in
 * the checkmark's tag and toggling that row in the adapter, which then notifies the activity.
 */
package com.selrelor.gritsafe.common;

import android.view.View;

import com.selrelor.gritsafe.ViewIdResources;

class CheckmarkClickListener implements View.OnClickListener
{
    final MultiSelectAdapter adapter;

    CheckmarkClickListener(MultiSelectAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View clicked)
    {
        // Get the parent view from the checkbox tag.
        View renderView = (View)clicked.getTag(
                ViewIdResources.multi_selection_checkmark_rowparent_view);

        adapter.toggleItem(renderView);
    }
}
