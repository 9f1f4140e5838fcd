/*
 * Owns the tag list and its adapter, and shows an empty-state text in place of the list when there
 * are no tags. It opens the edit dialog for a new or selected tag and a confirmation before
 * deleting the selection. On a positive answer it applies the change through the adapter and
 * reports it to the host activity, which must implement DialogResultListener. The adapter's
 * selection, kept across recreation under the "editTags:" prefix, feeds the action mode's title
 * and items.
 */
package com.selrelor.gritsafe.tags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.selrelor.gritsafe.LayoutIds;
import com.selrelor.gritsafe.StringIds;
import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.common.ConfirmDialogFragment;
import com.selrelor.gritsafe.common.DialogResultListener;
import com.selrelor.gritsafe.model.Tag;

import java.text.MessageFormat;
import java.util.List;

/**
 * Shows the wallet's tags in a list; long press selects them for the action mode.
 */
public class EditTagsFragment extends SherlockFragment {

	/**
	 * Null until onActivityCreated, so the methods that use it need the activity created first.
	 */
	EditTagsAdapter adapter = null;
	ListView listView;
	private TextView emptyView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Inflated without a parent; the fragment manager attaches the returned view.
		View view = getLayoutInflater(savedInstanceState).inflate(LayoutIds.edit_tags_fragment, null);
		listView = (ListView) view.findViewById(android.R.id.list);
		listView.setOnItemLongClickListener(new EditTagsItemLongClickListener(this));
		emptyView = (TextView) view.findViewById(android.R.id.empty);
		emptyView.setText(StringIds.tageditor_no_tags);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		adapter = new EditTagsAdapter(this, listView);
		listView.setAdapter(adapter);
		// State is restored before the empty check. The empty view is set by hand here because the
		// observer is only registered afterwards.
		adapter.restoreState("editTags:", savedInstanceState);
		updateEmptyView(adapter.isEmpty(), listView, emptyView);
		adapter.registerDataSetObserver(new EditTagsDataObserver(this, emptyView));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// The adapter exists only after onActivityCreated, so state saved earlier is skipped.
		if (adapter != null) {
			adapter.saveState("editTags:", outState);
		}
	}

	final void updateEmptyView(boolean isEmpty, View dataView, View emptyView) {
		if (isEmpty) {
			emptyView.setVisibility(View.VISIBLE);
			dataView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			dataView.setVisibility(View.VISIBLE);
		}
	}

	public List getSelectedTags() {
		return adapter.getSelectedItems();
	}

	public void clearSelection() {
		adapter.clearSelection(false);
	}

	public boolean prepareActionMode(ActionMode mode, Menu menu) {
		int count = getSelectedTags().size();
		// The count fills the cab_title format; for example, three selected tags give the title
		// formatted with 3.
		mode.setTitle(getResources().getString(StringIds.cab_title, count));
		// Edit acts on one tag only.
		menu.findItem(ViewIdResources.menu_edit).setVisible(count == 1);
		// Returning true tells the action mode that its menu was updated.
		return true;
	}

	public void newTag() {
		// -1 marks a new tag; sequences start at 2.
		EditTagDialogFragment.show(this, 52301, StringIds.tageditor_new_tag,
				android.R.string.ok, -1, "", 0);
	}

	public void editTag(Tag tag) {
		// Uses the same request code as newTag; onActivityResult tells the two apart by the
		// returned tag id.
		EditTagDialogFragment.show(this, 52301, StringIds.tageditor_edit_tag,
				android.R.string.ok, tag.getId(), tag.getName(), tag.getColor());
	}

	public void discardSelected() {
		String template = getResources().getString(StringIds.confirm_delete_tags_message);
		// The selection size fills argument 0 of the message template.
		String message = MessageFormat.format(template, getSelectedTags().size());
		ConfirmDialogFragment.showDialog(this, "confirmDeleteDialog",
				789985, StringIds.confirm_delete_header,
				message, android.R.string.ok, StringIds.button_cancel, true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 52301:
			// The dialog reports RESULT_OK only when the name or color changed.
			if (resultCode == Activity.RESULT_OK) {
				String tagName = data.getStringExtra("com.selrelor.gritsafe.tags.EditTagDialogFragment.tagName");
				// A missing id defaults to -1, so it is handled as a new tag.
				int tagId = data.getIntExtra("com.selrelor.gritsafe.tags.EditTagDialogFragment.tagId", -1);
				int color = data.getIntExtra("com.selrelor.gritsafe.tags.EditTagDialogFragment.tagColor", 0);
				if (tagId == -1) {
					// The wallet creates the tag under a unique name.
					adapter.createTag(tagName).setColor(color);
				} else {
					adapter.updateTag(tagId, tagName, color);
				}
				((DialogResultListener) getActivity()).onDialogResult(requestCode, resultCode);
			}
			break;
		// 789985 matches the request code that discardSelected gives the confirmation dialog.
		case 789985:
			if (resultCode == Activity.RESULT_OK) {
				// The selected tags are animated out and then deleted from the wallet.
				adapter.deleteSelectedTags(listView);
				((DialogResultListener) getActivity()).onDialogResult(requestCode, resultCode);
			}
			break;
		}
	}
}
