/*
 * Builds an AlertDialog with a name field and a color grid. The fields are prefilled from the
 * arguments given to show or, after recreation, from the saved state. The arguments hold the
 * title, button text, tag id, name and color under class-prefixed keys; the name and color are
 * saved again under the same keys, so either bundle is read the same way. The fragment that called
 * show becomes the target with the request code, and the positive button's listener receives the
 * original arguments.
 */
package com.selrelor.gritsafe.tags;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockFragment;
import com.selrelor.gritsafe.LayoutIds;
import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.color.ColorGridView;
import com.selrelor.gritsafe.color.ColorPickerAdapter;
import com.selrelor.gritsafe.common.ZoomDialogFragment;

/**
 * Asks for a tag's name and color; the result goes to the target fragment through
 * EditTagDialogOkListener.
 */
public class EditTagDialogFragment extends ZoomDialogFragment {

	/**
	 * Both are set in onCreateDialog; onSaveInstanceState reads their current values.
	 */
	EditText nameEdit;
	ColorPickerAdapter colorPicker;

	/**
	 * Replaces any dialog already shown under the same tag, then shows a new one; tagId -1 stands
	 * for a new tag.
	 */
	public static void show(SherlockFragment parentFragment,
			int requestCode, int dialogTitle, int confirmBtnText,
			int tagId, String tagName, int tagColor) {
		FragmentActivity hostActivity = parentFragment.getActivity();
		FragmentManager fm = hostActivity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Looking up the same tag that show passes at the end keeps at most one such dialog in the
		// manager.
		Fragment prev = fm.findFragmentByTag("com.selrelor.gritsafe.tags.EditTagDialogFragment");
		if (prev != null)
			ft.remove(prev);
		// Adding to the back stack lets back pop this transaction, which removes the dialog.
		ft.addToBackStack(null);

		Bundle args = new Bundle();
		args.putInt("com.selrelor.gritsafe.tags.EditTagDialogFragment.dialogTitle", dialogTitle);
		args.putInt("com.selrelor.gritsafe.tags.EditTagDialogFragment.posBtn", confirmBtnText);
		args.putInt("com.selrelor.gritsafe.tags.EditTagDialogFragment.tagId", tagId);
		args.putString("com.selrelor.gritsafe.tags.EditTagDialogFragment.tagName", tagName);
		args.putInt("com.selrelor.gritsafe.tags.EditTagDialogFragment.tagColor", tagColor);

		DialogFragment fragment = new EditTagDialogFragment();
		// The result is reported against this target and request code; EditTagsFragment handles
		// 52301.
		fragment.setTargetFragment(parentFragment, requestCode);
		fragment.setArguments(args);
		fragment.show(ft, "com.selrelor.gritsafe.tags.EditTagDialogFragment");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putCharSequence("com.selrelor.gritsafe.tags.EditTagDialogFragment.tagName",
				nameEdit.getText());
		outState.putInt("com.selrelor.gritsafe.tags.EditTagDialogFragment.tagColor",
				colorPicker.getSelectedColor());
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		Bundle args = getArguments();
		int confirmText = args.getInt("com.selrelor.gritsafe.tags.EditTagDialogFragment.posBtn");
		int dialogTitle = args.getInt("com.selrelor.gritsafe.tags.EditTagDialogFragment.dialogTitle");

		View v = inflater.inflate(LayoutIds.edit_tags_dialogview, null);
		nameEdit = (EditText) v.findViewById(ViewIdResources.edit_tags_name);
		ColorGridView colorGrid = (ColorGridView) v.findViewById(ViewIdResources.edit_tags_colorgrid);
		colorPicker = new ColorPickerAdapter(getActivity());
		colorGrid.setAdapter(colorPicker);
		colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap only moves the selection; nothing is reported until the positive button is
				// pressed.
				colorPicker.setSelectedPosition(position);
			}
		});

		// After recreation, the saved name and color win over the original ones.
		Bundle state = savedInstanceState != null
				&& savedInstanceState.containsKey("com.selrelor.gritsafe.tags.EditTagDialogFragment.tagName")
				? savedInstanceState : args;
		// getCharSequence reads both the String put by show and the CharSequence saved on
		// recreation.
		nameEdit.setText(state.getCharSequence("com.selrelor.gritsafe.tags.EditTagDialogFragment.tagName"));
		colorPicker.selectColor(state.getInt("com.selrelor.gritsafe.tags.EditTagDialogFragment.tagColor"));

		// The listener gets args rather than state, because the tag id is kept only in the
		// arguments.
		builder.setTitle(dialogTitle).setView(v)
				.setPositiveButton(confirmText, new EditTagDialogOkListener(this, getActivity(), args));
		return builder.create();
	}
}
