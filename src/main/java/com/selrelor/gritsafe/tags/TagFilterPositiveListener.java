/*
 * On the positive button, sends the dialog's arguments plus the current check flags to the target
 * fragment as RESULT_OK. It calls the fragment's onActivityResult directly with the stored request
 * code.
 */
package com.selrelor.gritsafe.tags;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

class TagFilterPositiveListener implements DialogInterface.OnClickListener {
	final TagFilterSelectorDialogFragment dialog;

	TagFilterPositiveListener(final TagFilterSelectorDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// A fresh intent is used, so only the arguments and the flags reach the caller.
		final Intent intent = new Intent();
		// Adds the arguments before the live flags, so the current checks replace their initial
		// KEY_TAGS.
		intent.putExtras(this.dialog.getArguments());
		intent.putExtra(
				TagFilterSelectorDialogFragment.KEY_TAGS, this.dialog.checkedItems);
		final Fragment fragment = this.dialog.getTargetFragment();
		fragment.onActivityResult(this.dialog.getTargetRequestCode(), Activity.RESULT_OK, intent);
	}
}
