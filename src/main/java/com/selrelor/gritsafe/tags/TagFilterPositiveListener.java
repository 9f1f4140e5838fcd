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
		final Intent intent = new Intent();
		intent.putExtra(
				TagFilterSelectorDialogFragment.KEY_TAGS, this.dialog.checkedItems);
		// Adds the arguments after the live flags; their KEY_TAGS replaces the current checks with
		// the initial ones.
		intent.putExtras(this.dialog.getArguments());
		final Fragment fragment = this.dialog.getTargetFragment();
		// Only the positive button reports back, always as RESULT_OK; dismissing otherwise sends
		// nothing.
		fragment.onActivityResult(this.dialog.getTargetRequestCode(), Activity.RESULT_OK, intent);
	}
}
