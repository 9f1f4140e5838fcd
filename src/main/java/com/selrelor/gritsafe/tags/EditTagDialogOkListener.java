/*
 * Handles the OK button of the tag edit dialog. It reads the entered name and the picked color,
 * and writes them with the tag id into the hosting activity's intent. It then passes that intent
 * straight to the target fragment's onActivityResult.
 */
package com.selrelor.gritsafe.tags;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

class EditTagDialogOkListener implements DialogInterface.OnClickListener {
	final EditTagDialogFragment fragment;
	final FragmentActivity activity;
	final Bundle arguments;

	EditTagDialogOkListener(final EditTagDialogFragment fragment,
			final FragmentActivity activity, final Bundle arguments) {
		this.fragment = fragment;
		this.activity = activity;
		this.arguments = arguments;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The activity's own intent carries the result, so these extras are put onto it rather
		// than onto a new intent.
		final Intent intent = activity.getIntent();
		String tagName = fragment.nameEdit.getText().toString().trim();
		// A blank or whitespace-only entry keeps the tag's original name instead of renaming it to
		// an empty string; a new tag has none, so it is not made.
		if (tagName.isEmpty()) {
			tagName = arguments
					.getString("com.selrelor.gritsafe.tags.EditTagDialogFragment.tagName");
		}
		final int color = fragment.colorPicker.getSelectedColor();
		intent.putExtra("com.selrelor.gritsafe.tags.EditTagDialogFragment.tagName", tagName);
		intent.putExtra("com.selrelor.gritsafe.tags.EditTagDialogFragment.tagId",
				arguments.getInt("com.selrelor.gritsafe.tags.EditTagDialogFragment.tagId"));
		intent.putExtra("com.selrelor.gritsafe.tags.EditTagDialogFragment.tagColor", color);

		// check for a change
		final boolean isModified = !tagName.isEmpty() && !(tagName
				.equals(arguments
						.getCharSequence("com.selrelor.gritsafe.tags.EditTagDialogFragment.tagName")) && (color == arguments
				.getInt("com.selrelor.gritsafe.tags.EditTagDialogFragment.tagColor", 0)));

		fragment.getTargetFragment().onActivityResult(
				fragment.getTargetRequestCode(),
				isModified ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
				intent);
	}
}
