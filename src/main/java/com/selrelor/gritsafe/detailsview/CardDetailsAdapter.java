/*
 * Turns a card into ListView rows: three fixed header rows, then one row per kept card item, so
 * item index equals row position minus 3. The item list is built once in the constructor, and two
 * bit sets indexed by item record which rows have their password revealed and which have their
 * value grouped. formatItemValue combines those bits with the passwordsVisible flag each time a
 * value row is drawn. The toggle methods flip a bit and rewrite the visible row in place, while
 * setPasswordsVisible redraws the whole list. The *Selected methods act on the first set bit of
 * the inherited selectionBits().
 */
package com.selrelor.gritsafe.detailsview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selrelor.gritsafe.LayoutIds;
import com.selrelor.gritsafe.ResourceIds;
import com.selrelor.gritsafe.StringIds;
import com.selrelor.gritsafe.common.MultiSelectAdapter;
import com.selrelor.gritsafe.core.WalletApplication;
import com.selrelor.gritsafe.model.Card;
import com.selrelor.gritsafe.model.CardItem;
import com.selrelor.gritsafe.model.TextHelper;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * Presents the items of a card.  View positions map to card items as follows:
 *  - 0: name
 *  - 1: icon and description
 *  - 2: ----------- (divider)
 *  - 3: first item
 *  - 4: second item etc.
 */
class CardDetailsAdapter extends MultiSelectAdapter {

    private final LayoutInflater inflater;
    private final Context context;
    private final Card card;
    /**
     * True for templates: every item is kept, empty or not, and value rows show the item's type
     * name instead of its contents.
     */
    private final boolean showTypeNames;
    private final WalletApplication app;
    /**
     * Items shown after the header rows; element i is drawn at position i + 3, and which items it
     * holds is fixed at construction.
     */
    private final List items;
    /**
     * Bit i set means item i's password is shown even while passwordsVisible is false.
     */
    private final BitSet revealedItems;
    /**
     * Bit i set means item i's value is split with spaces into groups of 4, or 3 for phone
     * numbers.
     */
    private final BitSet groupedItems;
    /**
     * When true, every password row shows its contents; the fragment sets it from a preference.
     */
    private boolean passwordsVisible = false;

    public CardDetailsAdapter(Fragment fragment, ViewGroup container, LayoutInflater inflater,
                              Card card, boolean showTypeNames) {
        super(fragment, container);
        this.inflater = inflater;
        this.context = fragment.getActivity();
        this.card = card;
        this.showTypeNames = showTypeNames;
        this.app = (WalletApplication)fragment.getActivity().getApplication();
        this.items = buildItems(card, showTypeNames);
        // The size is only a starting capacity; all bits start clear, so every password begins
        // masked and no value is grouped.
        this.revealedItems = new BitSet(this.items.size());
        this.groupedItems = new BitSet(this.items.size());
    }

    public int getCount() {
        // Three header rows plus one per item; a card with no kept items still yields 3 rows.
        return this.items.size() + 3;
    }

    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 each get their own view type and all item rows share type 3, so a
        // recycled convertView always has the layout its create method casts to; this is why
        // getViewTypeCount returns 4.
        return position < 3 ? position : 3;
    }

    public int getViewTypeCount() {
        return 4;
    }

    public boolean hasStableIds() {
        // Stable because the rows of a card keep their positions.
        return true;
    }

    /**
     * The static rows are disabled.
     *
     * @return False.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Returns true for non-static rows that can be clicked.
     *
     * @param position Row to test for being enabled.
     * @return Whether position refers to a content row.
     */
    @Override
    public boolean isEnabled(int position) {
        return position >= 3;
    }

    public CardItem getItemAt(int position) {
        // Header positions return null; otherwise the position maps to an item, e.g. position 5 is
        // item 2.
        return position < 3? null : (CardItem)this.items.get(position - 3);
    }

    public long getItemId(int position) {
        // Ids equal positions, e.g. the first item row has id 3.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View result;
        switch(position) {
        case 0:
            result = createTitleView(convertView);
            break;
        case 1:
            result = createCardView(convertView);
            break;
        case 2:
            result = createDividerView(convertView);
            break;
        default:
            result = createItemView(position - 3, convertView);
            // bindItemState gets the full row position, not the item index used by createItemView.
            bindItemState(result, position);
        }
        return result;
    }

    private View createTitleView(View convertView) {
        // Get or create the title view.
        TextView titleText;
        if(convertView == null) {
            titleText = (TextView)this.inflater.inflate(
                LayoutIds.fragment_viewdetails_cardtitle, null);
        }
        else {
            // The cast holds because position 0 has its own view type, so only a title view is
            // recycled here.
            titleText = (TextView)convertView;
        }

        // Set the card title.
        titleText.setText(this.card.getName());
        return titleText;
    }

    private View createCardView(View convertView) {
        LinearLayout cardLayout;
        ImageView cardIcon;
        TextView cardDescription;
        // Built in code rather than inflated; the update below relies on the icon being child 0
        // and the description child 1.
        if(convertView == null) {
            cardLayout = new LinearLayout(this.context);
            cardLayout.setOrientation(LinearLayout.HORIZONTAL);
            cardLayout.setPadding(4, 4, 4, 4);

            cardIcon = new ImageView(this.context);
            cardIcon.setAdjustViewBounds(true);
            cardIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            cardIcon.setPadding(4, 0, 8, 0);
            cardLayout.addView(cardIcon);

            cardDescription = new TextView(this.context);
            cardDescription.setGravity(Gravity.LEFT);
            cardLayout.addView(cardDescription);
        }
        else {
            cardLayout = (LinearLayout)convertView;
        }

        // Update card icon and description.
        cardIcon = (ImageView)(cardLayout.getChildAt(0));
        cardIcon.setImageDrawable(this.app.loadIcon(
           this.context, this.card.getIconId(), this.card.getName(), false));
        cardDescription = (TextView)(cardLayout.getChildAt(1));
        cardDescription.setText(this.card.getDescription());

        return cardLayout;
    }

    private View createDividerView(View convertView) {
        if(convertView == null) {
            convertView = this.inflater.inflate(LayoutIds.fragment_hdiv, null);
        }
        return convertView;
    }

    private View createItemView(int i, View convertView) {
        LinearLayout cardItemLayout;
        TextView cardItemKey;
        TextView cardItemValue;
        // The key is child 0 and the value child 1; toggleReveal and toggleGroupingSelected also
        // find the value as child 1.
        if(convertView == null) {
            cardItemLayout = new LinearLayout(this.context);
            cardItemLayout.setOrientation(LinearLayout.VERTICAL);
            cardItemLayout.setPadding(4, 8, 4, 8);

            cardItemKey = (TextView)this.inflater.inflate(
                LayoutIds.fragment_viewdetails_carditem1, null);
            cardItemLayout.addView(cardItemKey);

            cardItemValue = (TextView)this.inflater.inflate(
                LayoutIds.fragment_viewdetails_carditem2, null);
            cardItemLayout.addView(cardItemValue);

            // Apply the same padding to the key as the value, so the key will line up
            // with the value.
            cardItemKey.setPadding(
                cardItemValue.getTotalPaddingLeft(), 0,
                cardItemValue.getTotalPaddingRight(), 4);
        }
        else {
            cardItemLayout = (LinearLayout)convertView;
        }

        CardItem cardItem = (CardItem)this.items.get(i);

        cardItemKey = (TextView)(cardItemLayout.getChildAt(0));
        cardItemKey.setText(cardItem.getDescription());

        cardItemValue = (TextView)(cardItemLayout.getChildAt(1));
        if(this.showTypeNames) {
            // Template rows show the type name in parentheses from the item_type array at code
            // minus 1, so a type with code 3 reads entry 2.
            cardItemValue.setText("(" + this.context.getResources().getStringArray(
                ResourceIds.item_type)[cardItem.getType().getCode() - 1] + ")");
        }
        else {
            cardItemValue.setText(formatItemValue(i, cardItem));
        }

        return cardItemLayout;
    }

    private CharSequence formatItemValue(int index, CardItem item) {
        // Grouping defaults to 4 characters; the switch lowers it to 3 for phone numbers or to 0
        // to disable grouping.
        int groupingSize = 4;
        String itemValue = item.getContents();
        CharSequence result;
        switch(item.getType()) {
        case T_Password:
            // Masked unless all passwords are visible or this row was revealed; the mask gets
            // grouping size 0 so it is never grouped.
            if(!this.passwordsVisible && !this.revealedItems.get(index)) {
                result = this.context.getResources().getString(StringIds.password_mask);
                groupingSize = 0;
            }
            else {
                result = itemValue;
            }
            break;

        case T_Date:
            // Format dates for display based on the default locale.
            result = TextHelper.formatDisplayDateInDefaultLocale(itemValue);
            groupingSize = 0;
            break;

        case T_PhoneNumber:
            groupingSize = 3;
            result = itemValue;
            break;

        default:
            result = itemValue;
        }

        // Grouping uses the raw contents rather than result, and only runs when the row's bit is
        // set and the size is nonzero, so masked passwords and dates are never grouped.
        if(groupingSize > 0 && this.groupedItems.get(index)) {
            result = TextHelper.groupWithSeparator(itemValue, groupingSize, ' ');
        }

        return result;
    }

    private List buildItems(Card card, boolean allFields) {
        List cardItems = new ArrayList();

        // A null card yields no item rows.
        if(card != null) {
            if(allFields) {
                cardItems.addAll(card.getItems());
            }
            else {
                // Only populate non-empty items.
                for(CardItem item : (List<CardItem>)card.getItems()) {
                    // Empty items are dropped, so item indices here can differ from the item's
                    // position in the card.
                    if(!item.getContents().isEmpty()) {
                        cardItems.add(item);
                    }
                }
            }
        }

        return cardItems;
    }

    /**
     * Toggles whether the password in the given row is shown.  Item rows start
     * at position 3.
     *
     * @param rowPosition Position of a view to toggle.
     * @param view View to update.
     */
    public void toggleReveal(View view, int rowPosition) {
        // Converts the row position to an item index, e.g. row 4 is item 1.
        int index = rowPosition - 3;
        // For templates the reveal bit stays untouched, since their value rows show type names.
        if(!this.showTypeNames) {
            this.revealedItems.set(index, !this.revealedItems.get(index));
            // A null view means the row is off screen; the bit is still flipped and getView
            // applies it when the row is drawn again.
            if(view != null) {
                CardItem cardItem = (CardItem)this.items.get(index);
                // The value is the second child of the row.
                ((TextView)(((ViewGroup)view).getChildAt(1)))
                    .setText(formatItemValue(index, cardItem));
            }
        }
    }

    /**
     * Updates the selected view by toggling between show and hide.
     *
     * @param listView List view with one item selected.
     */
    public void toggleRevealSelected(ListView listView) {
        // The first selected row is used, matching the single-select mode the fragment sets; its
        // child index is the row minus the first visible position, e.g. row 7 with first visible 4
        // is child 3.
        int selectedAdapterPos = selectionBits().nextSetBit(0);
        View selectedView = listView.getChildAt(selectedAdapterPos - listView.getFirstVisiblePosition());
        toggleReveal(selectedView, selectedAdapterPos);
    }

    public void toggleGroupingSelected(ListView listView) {
        int selectedAdapterPos = selectionBits().nextSetBit(0);
        View selectedView = listView.getChildAt(selectedAdapterPos - listView.getFirstVisiblePosition());
        int index = selectedAdapterPos - 3;
        // Unlike toggleReveal, the grouping bit flips for templates too, but the row is only
        // rewritten for non-templates.
        this.groupedItems.set(index, !this.groupedItems.get(index));
        if(selectedView != null && !this.showTypeNames) {
            CardItem item = (CardItem)this.items.get(selectedAdapterPos - 3);
            ((TextView)(((ViewGroup)selectedView).getChildAt(1))).setText(formatItemValue(index, item));
        }
    }

    public void setPasswordsVisible(boolean isVisible) {
        // Only a real change calls notifyDataSetChanged, so the repeated calls made on each resume
        // do not redraw the list.
        if(this.passwordsVisible != isVisible) {
            this.passwordsVisible = isVisible;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns whether all passwords are shown.
     */
    boolean arePasswordsVisible() {
        return this.passwordsVisible;
    }
}
