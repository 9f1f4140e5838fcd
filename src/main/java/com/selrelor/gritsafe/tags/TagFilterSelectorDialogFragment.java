/*
 * Shows a multi-choice list of the wallet's tag names, whose check flags the caller supplies and
 * gets back. The static helper packs the titles, the button label and the flags into the
 * arguments, and marks the caller as target fragment. onCreateDialog builds the list from listTags
 * and wires the checked and positive listeners, which share the checkedItems array. The array is
 * saved across recreation, and with no tags a plain message dialog appears instead.
 */
package com.selrelor.gritsafe.tags;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.SherlockFragment;
import com.selrelor.gritsafe.core.WalletApplication;
import com.selrelor.gritsafe.model.Tag;
import com.selrelor.gritsafe.common.ZoomDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class TagFilterSelectorDialogFragment extends ZoomDialogFragment {

	public static final String TAG = "com.selrelor.gritsafe.tags.TagfilterSelectorDialog";
	public static final String KEY_TAGS = "com.selrelor.gritsafe.tags.TagfilterSelectorDialogFragment.checkedItems";
	public static final String KEY_DLG_TITLE = "com.selrelor.gritsafe.tags.TagfilterSelectorDialogFragment.dialogTitle";
	public static final String KEY_POS_BTN = "com.selrelor.gritsafe.tags.TagfilterSelectorDialogFragment.posBtn";
	public static final String KEY_NOTAG_TITLE = "com.selrelor.gritsafe.tags.TagfilterSelectorDialogFragment.noTagsTitle";
	public static final String KEY_NOTAG_MSG = "com.selrelor.gritsafe.tags.TagfilterSelectorDialogFragment.noTagsMsg";

	/**
	 * Live check state, shared with both listeners; it stays null when there are no tags.
	 */
	boolean[] checkedItems;

	public static void showTagFilterDialog(SherlockFragment fragment, int requestCode, int dlgTitle, int posBtn,
			int noTagsTitle, int noTagsMsg, boolean[] checkedItems, Bundle extra) {
		FragmentActivity activity = fragment.getActivity();
		FragmentManager mgr = activity.getSupportFragmentManager();
		FragmentTransaction xact = mgr.beginTransaction();
		// Any dialog already shown under TAG is removed in the same transaction, so only one
		// exists at a time.
		Fragment prev = mgr.findFragmentByTag(TAG);
		if (prev != null) {
			xact.remove(prev);
		}
		xact.addToBackStack(null);

		if (extra == null) {
			// A null extra becomes an empty bundle, so callers may pass no data of their own.
			extra = new Bundle();
		}

		extra.putInt(KEY_DLG_TITLE, dlgTitle);
		extra.putInt(KEY_POS_BTN, posBtn);
		extra.putInt(KEY_NOTAG_TITLE, noTagsTitle);
		extra.putInt(KEY_NOTAG_MSG, noTagsMsg);
		// checkedItems must hold one flag per wallet tag, in listTags order, because the flags are
		// indexed by list position.
		extra.putBooleanArray(KEY_TAGS, checkedItems);

		TagFilterSelectorDialogFragment newFragment = new TagFilterSelectorDialogFragment();
		// The target fragment and request code are how the positive listener routes the result
		// back.
		newFragment.setTargetFragment(fragment, requestCode);
		newFragment.setArguments(extra);

		newFragment.show(xact, TAG);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the live checks, so a recreated dialog keeps them rather than the caller's
		// originals.
		outState.putBooleanArray(KEY_TAGS, checkedItems);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(getActivity());
		WalletApplication app = (WalletApplication) getSherlockActivity().getApplication();
		List<Tag> tags = app.getWallet().listTags();
		Bundle extras = getArguments();
		int posBtn = extras.getInt(KEY_POS_BTN);
		if (tags.isEmpty()) {
			// With no tags there is only a message and a positive button with no listener, so no
			// result is sent.
			alertbox.setTitle(extras.getInt(KEY_NOTAG_TITLE)).setMessage(extras.getInt(KEY_NOTAG_MSG))
					.setPositiveButton(posBtn, null);
		} else {
			ArrayList<String> tagNames = new ArrayList<String>();
			for (Tag tag : tags) {
				tagNames.add(tag.getName());
			}
			// Saved state wins over the arguments; for example, after rotation the user's checks
			// are restored.
			if (savedInstanceState != null && savedInstanceState.containsKey(KEY_TAGS)) {
				checkedItems = savedInstanceState.getBooleanArray(KEY_TAGS);
			} else {
				checkedItems = extras.getBooleanArray(KEY_TAGS);
			}

			alertbox.setTitle(extras.getInt(KEY_DLG_TITLE))
					.setMultiChoiceItems(tagNames.toArray(new CharSequence[tagNames.size()]), checkedItems,
							new TagFilterCheckedListener(this)).setPositiveButton(posBtn, new TagFilterPositiveListener(this));
		}
		return alertbox.create();
	}

}
