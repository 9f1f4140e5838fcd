/*
 * Feeds the tag editor list from the wallet's tags. It keeps a list for positions and an id map
 * for updates, and draws each row with a checkmark whose unchecked state is a swatch of the tag's
 * color. Edits go to the wallet and end in refresh, which rebuilds both structures and notifies
 * the list. Deletion hands the selected rows to a removal animator, which releases each tag
 * through the item accessor and calls refresh when done.
 */
package com.selrelor.gritsafe.tags;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selrelor.gritsafe.core.WalletApplication;
import com.selrelor.gritsafe.model.Tag;
import com.selrelor.gritsafe.common.CheckableDrawable;
import com.selrelor.gritsafe.common.CompatibleCheckedTextView;
import com.selrelor.gritsafe.common.ListRemovalAnimator;
import com.selrelor.gritsafe.common.MultiSelectAdapter;
import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.LayoutIds;
import com.selrelor.gritsafe.StringIds;
import com.selrelor.gritsafe.AttrIds;
import com.selrelor.gritsafe.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class EditTagsAdapter extends MultiSelectAdapter {
	private final Fragment fragment;
	private int defaultColor;
	private Drawable checkDrawable;
	final WalletApplication app;

	public EditTagsAdapter(final Fragment fragment, final ViewGroup container) {
		super(fragment, container);

		this.fragment = fragment;
		app = (WalletApplication) fragment.getActivity().getApplication();
		// Loads the tags before the theme is read. app must already be set here, because reload
		// reads the wallet through it.
		reload();

		final FragmentActivity activity = fragment.getActivity();
		// Reads the checkmark drawable and the default tag color from the theme's Render
		// attributes, and recycles the array once both are read.
		final TypedArray ta = activity.getTheme().obtainStyledAttributes(
				AttrIds.Render);
		final Resources res = activity.getResources();
		// A missing color falls back to 0.
		final int checkmarkResId = ta.getResourceId(R.styleable.Render_tagCheckmark, 0);
		checkDrawable = res.getDrawable(checkmarkResId);
		defaultColor = ta.getColor(R.styleable.Render_defaultTagColor, 0);
		ta.recycle();
	}

	private List items;

	private final Map itemsById = new HashMap();

	final void refresh() {
		reload();
		notifyDataSetChanged();
	}

	/**
	 * Rebuilds both the list and the id map from the wallet, so every tag change must end in
	 * refresh to keep them in step.
	 */
	private void reload() {
		items = new ArrayList(app.getWallet().listTags());
		itemsById.clear();
		for (final Iterator iterator = items.iterator(); iterator.hasNext();) {
			final Tag tag = (Tag) iterator.next();
			itemsById.put(tag.getId(), tag);
		}
	}

	public Tag createTag(final String tagName) {
		final Tag tag = app.getWallet().createTag(tagName);
		refresh();
		return tag;
	}

	public void updateTag(final int tagId, final String name, final int color) {
		// The tag comes from the id map, so tagId must belong to a tag loaded by the last reload.
		final Tag tag = (Tag) itemsById.get(tagId);
		app.getWallet().renameTag(tag, name);
		tag.setColor(color);
		refresh();
	}

	public void deleteSelectedTags(final ListView listView) {
		// Passes the current count and the selection bits to the animator. The accessor deletes
		// each tag from the wallet, and the refresh listener reloads once the animation completes.
		// The selection is cleared right away, before that completion.
		new ListRemovalAnimator().animateRemoval(listView, getCount(), selectionBits(),
				new EditTagsItemAccessor(this), new EditTagsRefreshListener(
						this));
		clearAll();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(final int i) {
		return getTagAt(i);
	}

	@Override
	public int getItemViewType(final int i) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public boolean isEnabled(final int i) {
		return true;
	}

	public Tag getTagAt(final int i) {
		return (Tag) items.get(i);
	}

	@Override
	public long getItemId(final int i) {
		return getTagAt(i).getId();
	}

	@Override
	public View getView(final int position, final View view, final ViewGroup parent) {
		final Tag tag = (Tag) items.get(position);
		final int tagColor = tag.getColor();
		// A tag color of 0 falls back to the theme default. For example, a tag stored with color 0
		// shows defaultColor.
		final int color = tagColor == 0 ? defaultColor : tagColor;
		final CheckmarkDrawable checkmarkDrawable = new CheckmarkDrawable(this,
				color, checkDrawable);
		final ViewGroup itemView;
		if (view == null) {
			itemView = (ViewGroup) fragment.getActivity().getLayoutInflater()
					.inflate(LayoutIds.fragment_edit_tags_item, null);
			// A new row gets the click listener and a checkable drawable that pairs the color
			// swatch with the checkmark.
			attachClickListener(itemView);
			((CompatibleCheckedTextView) itemView
					.findViewById(ViewIdResources.item_checkmark))
					.setCheckMarkDrawable(new CheckableDrawable(
							checkmarkDrawable, checkDrawable));
		} else {
			itemView = (ViewGroup) view;
			// A recycled row drops any leftover animation and only swaps in this tag's swatch as
			// the unchecked drawable.
			itemView.setAnimation(null);
			((CheckableDrawable) ((CompatibleCheckedTextView) itemView
					.findViewById(ViewIdResources.item_checkmark))
					.getCheckMarkDrawable()).setUncheckedDrawable(checkmarkDrawable);
		}
		bindItemState(itemView, position);
		((TextView) itemView.findViewById(ViewIdResources.name_view)).setText(tag.getName());
		((TextView) itemView.findViewById(ViewIdResources.description_view))
				.setText(MessageFormat.format(fragment.getResources().getString(
						StringIds.tageditor_usecnt), Integer.valueOf(tag
						.countUses())));
		return itemView;
	}
}
