/*
 * Builds the card editor's rows and keeps them directly inside a parent view group. Positions 0 to
 * 3 are the title, description, icon and divider rows, and each later position p shows card item p
 * - 4. addAllRows appends one child per position in order, so a child's index equals its adapter
 * position, and the selection bits index those same positions. Editing methods change the Card
 * model, then rebind or reorder the matching child. Adding or moving a row sets animating, and a
 * posted finisher runnable clears it.
 */
package com.selrelor.gritsafe.detailsedit;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrelor.gritsafe.LayoutIds;
import com.selrelor.gritsafe.StringIds;
import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.common.MultiSelectAdapter;
import com.selrelor.gritsafe.core.WalletApplication;
import com.selrelor.gritsafe.model.Card;
import com.selrelor.gritsafe.model.CardItem;
import com.selrelor.gritsafe.model.ItemType;
import com.selrelor.gritsafe.model.TextHelper;

import java.util.List;

/* package */class EditDetailsAdapter extends MultiSelectAdapter {

	private final Fragment fragment;
	private final Card card;
	private final WalletApplication app;
	private final View.OnFocusChangeListener focusListener;
	private final View.OnClickListener iconClickListener;
	private final View.OnClickListener dateClickListener;
	/**
	 * Label paddings are measured from the title field in createTitleRow and reused by every later
	 * row; any row built before the title row gets 0.
	 */
	private int paddingLeft;
	private int paddingRight;
	/**
	 * Set by createIconRow; refreshIcon dereferences it, so the icon row must be built before
	 * refreshIcon is called.
	 */
	private ImageView iconView;
	/**
	 * Read through isAnimating; the posted ItemAddFinisher or ItemMoveFinisher resets it to false.
	 */
	boolean animating = false;

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public EditDetailsAdapter(Fragment fragment, ViewGroup parentView,
			Card editCard, View.OnFocusChangeListener focusListener,
			View.OnClickListener iconClickListener,
			View.OnClickListener dateClickListener) {
		super(fragment, parentView);
		this.fragment = fragment;
		this.card = editCard;
		this.focusListener = focusListener;
		this.iconClickListener = iconClickListener;
		this.dateClickListener = dateClickListener;
		app = (WalletApplication) fragment.getActivity().getApplication();
	}

	@Override
	public int getCount() {
		// title, description, icon and divider rows precede the card items
		return card.getItems().size() + 4;
	}

	private static final int TYPECOUNT = 5;

	/**
	 * Each of the four fixed rows gets its own view type, and all item rows share the last type;
	 * for example, position 6 gives type 4 and position 2 gives type 2.
	 */
	@Override
	public int getItemViewType(int position) {
		return (position >= 4) ? TYPECOUNT - 1
				: position;
	}

	@Override
	public int getViewTypeCount() {
		return TYPECOUNT;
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
	public boolean isEnabled(int position) {
		return true;
	}

	/**
	 * Returns null for the four fixed rows; position 5 maps to card item 1.
	 */
	public CardItem getItemAt(int position) {
		return (position < 4) ? null
				: (CardItem) card.getItems().get(position
						- 4);
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	/**
	 * 
	 * Creates a view for every row and adds it to the parent view
	 */
	public void addAllRows() {
		// Appending in position order keeps child index equal to adapter position for the index
		// arithmetic below. It also builds the title row first, so its paddings are known to the
		// rows after it.
		ViewGroup parent = getParentView();
		int count = getCount();
		for (int i = 0; i < count; ++i) {
			parent.addView(getView(i, null, parent));
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch (position) {
		case 0:
			return createTitleRow();
		case 1:
			return createDescriptionRow();
		case 2:
			return createIconRow();
		case 3:
			return createDividerRow();
		default:
			return createItemRow(position, (CardItem) card.getItems().get(
					position - 4));
		}
	}

	private View createTitleRow() {
		LinearLayout itemView = (LinearLayout) fragment.getActivity()
				.getLayoutInflater().inflate(
						LayoutIds.fragment_editcarddetails_textview, null);
		EditText tv = (EditText) itemView.getChildAt(1);
		tv.setOnFocusChangeListener(focusListener);
		// pseudo item id of the title field
		tv.setTag(ViewIdResources.edit_card_item_id_tag, -21);
		// Total padding includes the field's padding plus any compound drawable, so the label
		// above starts where the field's text starts.
		paddingLeft = tv.getTotalPaddingLeft();
		paddingRight = tv.getTotalPaddingRight();
		TextView tx = (TextView) itemView.getChildAt(0);
		tx.setPadding(paddingLeft, 0, paddingRight,
				2);
		tx.setText(StringIds.details_label_title);
		tv.setText(card.getName());
		return itemView;
	}

	private View createDescriptionRow() {
		LinearLayout itemView = (LinearLayout) fragment.getActivity()
				.getLayoutInflater().inflate(
						LayoutIds.fragment_editcarddetails_textview, null);
		EditText tv = (EditText) itemView.getChildAt(1);
		tv.setOnFocusChangeListener(focusListener);
		// pseudo item id of the description field
		tv.setTag(ViewIdResources.edit_card_item_id_tag,
				-20);
		TextView tx = (TextView) itemView.getChildAt(0);
		tx.setPadding(paddingLeft, 0, paddingRight,
				2);
		tx.setText(StringIds.details_label_description);
		tv.setText(card.getDescription());
		return itemView;
	}

	private View createIconRow() {
		LinearLayout itemView = (LinearLayout) fragment.getActivity()
				.getLayoutInflater().inflate(
						LayoutIds.fragment_editcarddetails_iconview, null);
		TextView tv = (TextView) itemView.getChildAt(0);
		tv.setPadding(paddingLeft, 0, paddingRight,
				2);
		iconView = (ImageView) itemView.findViewById(ViewIdResources.iconview);
		iconView.setPadding(paddingLeft, 0, paddingRight, 0);
		iconView.setOnClickListener(iconClickListener);
		refreshIcon();
		return itemView;
	}

	public void refreshIcon() {
		iconView.setImageDrawable(app.loadIcon(fragment.getActivity(),
				card.getIconId(), card.getName(), false));
	}

	private View createDividerRow() {
		return fragment.getActivity().getLayoutInflater().inflate(
				LayoutIds.fragment_hdiv, null);
	}

	private View createItemRow(int position, CardItem item) {
		// Date rows use their own layout and open a picker on click instead of taking keyboard
		// focus.
		boolean isDate = item.getType() == ItemType.T_Date;
		LinearLayout itemView;

		if (isDate) {
			itemView = (LinearLayout) fragment.getActivity()
					.getLayoutInflater().inflate(
							LayoutIds.fragment_editcarddetails_itemview_date,
							null);
		} else {
			itemView = (LinearLayout) fragment.getActivity()
					.getLayoutInflater().inflate(
							LayoutIds.fragment_editcarddetails_itemview, null);
		}

		TextView tv = (TextView) itemView
				.findViewById(ViewIdResources.item_contents);
		if (isDate) {
			tv.setOnClickListener(dateClickListener);
		} else {
			tv.setOnFocusChangeListener(focusListener);
		}
		// Giving the contents view the item's id lets bindItem find it again with
		// findViewById(item.getId()). The tags carry the id and the CardItem itself for the
		// listeners.
		tv.setId(item.getId());
		tv.setTag(ViewIdResources.edit_card_item_id_tag, item.getId());
		tv.setTag(ViewIdResources.edit_card_item_obj_tag, item);
		TextView lb = (TextView) itemView
				.findViewById(ViewIdResources.item_label);
		lb.setPadding(paddingLeft, 0, paddingRight, 0);
		attachClickListener(itemView);
		bindItemState(itemView, position);
		bindItem(itemView, item);
		return itemView;
	}

	private void bindItem(View row, CardItem item) {
		TextView tv = (TextView) row.findViewById(item.getId());
		TextView lb = (TextView) row.findViewById(ViewIdResources.item_label);
		lb.setText(item.getDescription());
		boolean isDate = false;
		String s = item.getContents();
		int inputType;
		// The keyboard input type comes from the item type. Date items keep their inflated input
		// type and show their contents reformatted for the default locale.
		switch (item.getType()) {
		case T_Notes:
			inputType = InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_FLAG_MULTI_LINE;
			break;
		case T_Email:
			inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            break;
		case T_Password:
			inputType = InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
			break;
		case T_PhoneNumber:
			inputType = InputType.TYPE_CLASS_PHONE;
			break;
		case T_Date:
			isDate = true;
			inputType = InputType.TYPE_NULL;
			s = TextHelper.formatDisplayDateInDefaultLocale(s);
			break;
		case T_URL:
			inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
			break;
		default:
			inputType = InputType.TYPE_CLASS_TEXT;
			break;
		}
		if (!isDate)
			tv.setInputType(inputType);
		tv.setText(s);
	}

	public int getSelectedIndex() {
		// The first set selection bit is the selected row's position, and subtracting the 4 fixed
		// rows gives the card item index: position 5 gives 1. When nothing is selected, -1 comes
		// back unchanged.
		int firstCheckedPos = selectionBits().nextSetBit(0);

		return firstCheckedPos < 0 ? firstCheckedPos
				: firstCheckedPos - 4;
	}

	public void removeSelectedItem() {
		// Expects at least one selected item. The model item is removed first, then the child at
		// the selected position, and only afterwards does clearSelection reset the bits that
		// position is read from.
		CardItem selectedItem = (CardItem) getSelectedItems().get(0);
		card.removeItem(selectedItem);

		int firstCheckedPos = selectionBits().nextSetBit(0);

		getParentView().removeViewAt(firstCheckedPos);
		clearSelection(true);
	}

	public View updateSelectedItem(String str) {
		CardItem selectedItem = (CardItem) getSelectedItems().get(0);
		selectedItem.setContents(str);
		View v = getParentView().getChildAt(selectionBits().nextSetBit(0));
		bindItem(v, selectedItem);
		return v;
	}

	/**
	 * For a direction of -1 (up) or 1 (down), the selected row moves one step. Example: with the
	 * selected row at position 6 moving up, the row is reinserted as child 5, card item 2 moves
	 * up, and the child that was at position 4 is returned as the target. The row is unchecked
	 * during the move, and ItemMoveFinisher checks it again.
	 */
	public MoveResult moveSelectedItem(int direction) {
		int firstCheckedPos = selectionBits().nextSetBit(0);
		int oldPos = getSelectedIndex();
		ViewGroup parent = getParentView();
		View itemView = parent.getChildAt(firstCheckedPos);
		// Read before the selected row is removed, so the index refers to the original child
		// order.
		View replacedView = parent.getChildAt(firstCheckedPos + direction * 2);

		animating = true;
		setItemChecked(itemView, false, false);
		parent.removeView(itemView);
		parent.addView(itemView, firstCheckedPos + direction);
		if (direction < 0) {
			card.moveItemUp(oldPos);
		} else {
			card.moveItemDown(oldPos);
		}
		// new Handler() posts to the current thread's looper, so the finisher runs only after the
		// current message completes.
		new Handler().post(new ItemMoveFinisher(this, itemView));
		return new MoveResult(itemView, replacedView);
	}
	
	boolean isAnimating() {
		return this.animating;
	}

	/**
	 * Searches linearly by item id; the item at list index i lives at child i + 4. Returns null
	 * when no item has that id, and updateItemText below follows the same lookup.
	 */
	public View updateItem(int itemId, String newDescription,
			ItemType newItemType) {
		List<CardItem> itemList = card.getItems();
		for (int i = 0; i < itemList.size(); ++i) {
			CardItem item = itemList.get(i);
			if (item.getId() == itemId) {
				item.setDescription(newDescription);
				item.setType(newItemType);
				ViewGroup parent = getParentView();
				View v = parent.getChildAt(i + 4);
				bindItem(v, item);
				return v;
			}
		}
		return null;
	}

	public View updateItemText(int itemId, String newText) {
		List<CardItem> itemList = card.getItems();
		for (int i = 0; i < itemList.size(); ++i) {
			CardItem item = itemList.get(i);
			if (item.getId() == itemId) {
				item.setContents(newText);
				ViewGroup parent = getParentView();
				View v = parent.getChildAt(i + 4);
				bindItem(v, item);
				return v;
			}
		}
		return null;
	}

	/**
	 * Appends an item with empty contents and builds its row for the last position, so the new
	 * child lands after all existing rows; with 3 existing items, the new row is position 7.
	 */
	public View addItem(String title, ItemType itemType) {
		CardItem item = new CardItem(itemType, title, "");
		card.addItem(item);
		int insertPos = card.getItems().size() - 1;
		animating = true;
		ViewGroup parent = getParentView();
		View v = getView(insertPos + 4, null,
				parent);
		parent.addView(v);
		new Handler().post(new ItemAddFinisher(this));
		return v;
	}
};
