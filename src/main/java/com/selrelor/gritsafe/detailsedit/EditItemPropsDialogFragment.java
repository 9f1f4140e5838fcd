/*
 * Shows a dialog for editing an item's description and type, and reports the result to the
 * fragment that opened it. show packs the title, button text, item id, description, type code and
 * allowed types into the arguments and makes the caller the target fragment. onCreateDialog
 * rebuilds the form from saved state or from those arguments, offering only the allowed types. The
 * positive button hands the fields and arguments to ConfirmClickListener, which reads
 * descriptionEdit and typeSpinner, so onCreateDialog must set both before the button runs.
 */
package com.selrelor.gritsafe.detailsedit;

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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.selrelor.gritsafe.LayoutIds;
import com.selrelor.gritsafe.ResourceIds;
import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.common.ZoomDialogFragment;
import com.selrelor.gritsafe.model.CardItem;
import com.selrelor.gritsafe.model.ItemType;

import java.util.BitSet;
import java.util.EnumSet;

public class EditItemPropsDialogFragment extends ZoomDialogFragment {

	Spinner typeSpinner;
	EditText descriptionEdit;

	public static void show(SherlockFragment parentFragment,
			int requestCode, int dialogTitle, int confirmBtnText,
			int itemId, String itemDescription, ItemType itemType,
			EnumSet possibleTypes) {
		FragmentActivity hostActivity = parentFragment.getActivity();
		FragmentManager fm = hostActivity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// A dialog already shown under this tag is removed in the same transaction, so a repeated
		// call replaces it instead of stacking a second one.
		Fragment prev = fm.findFragmentByTag("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment");
		if (prev != null)
			ft.remove(prev);
		// Adding the transaction to the back stack lets the back key undo it.
		ft.addToBackStack(null);

		Bundle args = new Bundle();
		args.putInt("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.dialogTitle", dialogTitle);
		args.putInt("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.posBtn", confirmBtnText);
		args.putString("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.itemDescription", itemDescription);
		args.putInt("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.itemId", itemId);
		args.putInt("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.itemType", itemType.getCode());

		// The allowed types travel as a BitSet indexed by type code, which the Bundle stores as
		// Serializable; onCreateDialog reads bits 1 to 7 back.
		java.util.BitSet bits = new java.util.BitSet();

		for (Object o : possibleTypes) {
			ItemType possibleType = (ItemType) o;
			bits.set(possibleType.getCode());
		}

		args.putSerializable("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.itemPossTypes", bits);

		DialogFragment fragment = new EditItemPropsDialogFragment();
		// ConfirmClickListener uses this target fragment and request code to deliver the result.
		fragment.setTargetFragment(parentFragment,
				requestCode);
		fragment.setArguments(args);
		fragment.show(ft, "com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Unlike the arguments, saved state stores the spinner position under the itemType key,
		// not the type code, and onCreateDialog uses it directly as a position.
		outState.putCharSequence("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.itemDescription",
				descriptionEdit.getText());
		outState.putInt("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.itemType",
				typeSpinner.getSelectedItemPosition());
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		Bundle args = getArguments();
		int confirmText = args.getInt("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.posBtn");
		int dialogTitle = args.getInt("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.dialogTitle");

		View v = inflater.inflate(LayoutIds.editcarddetails_item_dialogview,
				null);
		descriptionEdit = (EditText) v
				.findViewById(ViewIdResources.item_description);
		typeSpinner = (Spinner) v.findViewById(ViewIdResources.item_type);
		
		String[] typeNames = getResources().getStringArray(ResourceIds.item_type);
		
		ArrayAdapter<TypedLabel> adapter = new ArrayAdapter<TypedLabel>(
				getSherlockActivity(), android.R.layout.simple_spinner_item);
		BitSet possibleTypes = (BitSet) args
				.getSerializable("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.itemPossTypes");

		// Type codes 1 to 7 map to typeNames[code - 1]; if bit 3 is set, for example, the label is
		// typeNames[2]. Bits outside that range are ignored, and spinner order follows the codes.
		for (int i = 1; i < 8; i++) {
			if (possibleTypes.get(i))
				adapter.add(new TypedLabel(CardItem.typeForCode(i),
						typeNames[i-1]));
		}
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(adapter);
		
		CharSequence desc;
		int typePosition;
		// Saved state wins only when it holds a description; otherwise the arguments seed the
		// form.
		if (savedInstanceState != null &&
				savedInstanceState.containsKey("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.itemDescription")) {
			desc = savedInstanceState.getCharSequence("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.itemDescription");
			typePosition = savedInstanceState.getInt("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.itemType");
		} else {
			desc = args.getCharSequence("com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.itemDescription");
			// The argument holds a type code, which is converted to the spinner position of the
			// matching label.
			typePosition = findTypePosition(args.getInt(
					"com.selrelor.gritsafe.detailsedit.EditItemPropsDialogFragment.itemType"), adapter);
		}
		
		descriptionEdit.setText(desc);
		typeSpinner.setSelection(typePosition);

		alignLabelPadding((TextView) v.findViewById(ViewIdResources.item_description_label),
				descriptionEdit);
		
		// The type label is also indented by the description field's padding, so both labels line
		// up.
		alignLabelPadding((TextView) v.findViewById(ViewIdResources.item_type_label),
				descriptionEdit);

		builder.setTitle(dialogTitle).setView(v)
				.setPositiveButton(confirmText, new ConfirmClickListener(this, args));
		return builder.create();
	}

	/**
	 * Returns -1 when no offered label has that code.
	 */
	private int findTypePosition(int code, ArrayAdapter<TypedLabel> adapter) {
		for (int i = 0, count = adapter.getCount(); i < count; ++i) {
			TypedLabel tl = adapter.getItem(i);
			if (tl.type.getCode() == code) {
				return i;
			}
		}
		return -1;
	}

	private void alignLabelPadding(TextView lbl, EditText e) {
		lbl.setPadding(e.getTotalPaddingLeft(), 0, e.getTotalPaddingRight(),
				2);
	}
}
