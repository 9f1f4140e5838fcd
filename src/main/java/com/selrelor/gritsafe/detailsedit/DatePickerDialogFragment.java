/*
 * Shows a date picker dialog for one card item and hands the chosen date back to the fragment that
 * opened it. show builds the fragment with the item id and starting date as arguments, and names
 * the caller as target fragment with a request code. onCreateDialog reads those arguments to seed
 * the platform DatePickerDialog. onDateSet packs the date plus the same item id into an Intent and
 * calls the target's onActivityResult directly, with no activity in between.
 */
package com.selrelor.gritsafe.detailsedit;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.DatePicker;

import com.actionbarsherlock.app.SherlockFragment;
import com.selrelor.gritsafe.common.ZoomDialogFragment;

public class DatePickerDialogFragment extends ZoomDialogFragment implements DatePickerDialog.OnDateSetListener {

    public static final String ITEM_ID = "com.selrelor.gritsafe.detailsedit.DatePickerDialogFragment.ITEM_ID";
    public static final String YEAR = "com.selrelor.gritsafe.detailsedit.DatePickerDialogFragment.YEAR";
    public static final String MONTH = "com.selrelor.gritsafe.detailsedit.DatePickerDialogFragment.MONTH";
    public static final String DAY = "com.selrelor.gritsafe.detailsedit.DatePickerDialogFragment.DAY";

    public static final String FRAGMENT_ID = "com.selrelor.gritsafe.detailsedit.DatePickerDialogFragment";
    /**
     * Set on the first onDateSet call so that the target receives at most one result from this
     * dialog instance; any later calls are ignored.
     */
    private boolean dateSet = false;

    public static void show(SherlockFragment parent, int requestCode, int itemId, int year, int month, int day) {
        FragmentManager fm = parent.getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // An earlier picker still registered under the same tag is removed in the same
        // transaction, so only one is shown at a time.
        Fragment prev = fm.findFragmentByTag(FRAGMENT_ID);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        Bundle extras = new Bundle();
        extras.putInt(ITEM_ID, itemId);
        extras.putInt(YEAR, year);
        extras.putInt(MONTH, month);
        extras.putInt(DAY, day);
        DatePickerDialogFragment frag = new DatePickerDialogFragment();
        // The request code is stored with the target and read back by getTargetRequestCode in
        // onDateSet, which lets the receiver tell this result apart from its others.
        frag.setTargetFragment(parent, requestCode);
        frag.setArguments(extras);
        frag.show(ft, FRAGMENT_ID);
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int year = args.getInt(YEAR);
        int month = args.getInt(MONTH);
        int day = args.getInt(DAY);
        // Month goes to DatePickerDialog unchanged, so it uses that class's zero-based months (0
        // is January), and onDateSet returns it the same way.
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if(!dateSet) {
            dateSet = true;
            Intent i = new Intent();
            i.putExtra(YEAR, year);
            i.putExtra(MONTH, month);
            i.putExtra(DAY, day);
            i.putExtra(ITEM_ID, getArguments().getInt(ITEM_ID));
            final Fragment f = getTargetFragment();
            f.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
        }
    }
}
