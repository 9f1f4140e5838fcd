/*
 * Opens a date picker for a date row. The clicked view carries its CardItem as a tag, and the
 * item's stored contents are parsed into a calendar that seeds the dialog.
 */
package com.selrelor.gritsafe.detailsedit;

import android.view.View;

import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.model.CardItem;
import com.selrelor.gritsafe.model.TextHelper;

import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener { /* package */
    final EditCardDetailsFragment fragment;

    DatePickerClickListener(EditCardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CardItem item = (CardItem) view
                .getTag(ViewIdResources.edit_card_item_obj_tag);
        Calendar c = TextHelper.parseCalendar(item.getContents());
        // Calendar.MONTH is zero-based, so the month handed to the dialog runs from 0 to 11.
        DatePickerDialogFragment.show(fragment, 45517,
                item.getId(), c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
    }
};
