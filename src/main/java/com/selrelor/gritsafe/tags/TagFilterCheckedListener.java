package com.selrelor.gritsafe.tags;

import android.content.DialogInterface;

/**
 * Records each tick or untick in the dialog's checkedItems at the item's index, and the positive
 * listener later sends that array as the result.
 */
class TagFilterCheckedListener implements DialogInterface.OnMultiChoiceClickListener {
	final TagFilterSelectorDialogFragment dialog;

	TagFilterCheckedListener(final TagFilterSelectorDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which,
			final boolean isChecked) {
		this.dialog.checkedItems[which] = isChecked;
	}
}
