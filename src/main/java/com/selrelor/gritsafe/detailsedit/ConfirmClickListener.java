/*
 * Handles the confirm button of the item properties dialog. It packs the edited description, the
 * original item id and the chosen type code into the host activity's intent, then delivers that
 * intent directly to the dialog's target fragment as an OK result.
 */
package com.selrelor.gritsafe.detailsedit;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class ConfirmClickListener implements DialogInterface.OnClickListener { /* package */
	final EditItemPropsDialogFragment dialog;
	final Bundle args;

	ConfirmClickListener(EditItemPropsDialogFragment dialog, Bundle args) {
		this.dialog = dialog;
		this.args = args;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		Intent intent = dialog.getActivity().getIntent();
		// An input that is empty after trimming keeps the description from the arguments, so
		// typing only spaces leaves the old label unchanged.
		String newDesc = dialog.descriptionEdit.getText().toString().trim();
		
		intent.putExtra("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.itemDescription",
				newDesc.isEmpty() ?
					args.getString("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.itemDescription")
				:
					newDesc);
		intent.putExtra("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.itemId",
				args.getInt("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.itemId"));
		intent.putExtra("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.itemType",
				((TypedLabel)dialog.typeSpinner.getSelectedItem()).type.getCode());
		dialog.getTargetFragment().onActivityResult(dialog.getTargetRequestCode(),
				Activity.RESULT_OK,
				intent);
	}
};
