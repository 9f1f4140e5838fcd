/*
 * Base adapter that keeps the selected positions in a BitSet and mirrors them on the visible rows
 * by setting each row's checkmark and background. Clicks reach it through CheckmarkClickListener,
 * which attachClickListener wires to each row. Subclasses supply the items and call bindItemState
 * when binding a row. After each change the selected items are rebuilt lazily and sent to the host
 * activity, which must implement SelectionListener.
 */
package com.selrelor.gritsafe.common;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.selrelor.gritsafe.AttrIds;
import com.selrelor.gritsafe.R;
import com.selrelor.gritsafe.ViewIdResources;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public abstract class MultiSelectAdapter extends BaseAdapter
{
    /**
     * List built by getSelectedItems; set to null whenever the bits change so the next call
     * rebuilds it.
     */
    private List cachedSelectedItems;
    private final CheckmarkClickListener clickListener;
    /**
     * Resource id from the theme's checkedRowBackground attribute, or 0 if the theme gives none,
     * which leaves checked rows with no background.
     */
    private final int checkedBackgroundRes;
    private final Fragment fragment;
    /**
     * True makes toggles exclusive, keeping at most one item selected; false lets any number of
     * items be toggled.
     */
    private boolean singleSelect;
    private final ViewGroup parentView;
    /**
     * Bit n is set when list position n is selected; these are list positions, not child indices.
     */
    private BitSet selectedItems;
    
    protected MultiSelectAdapter(Fragment fragment, ViewGroup parent)
    {
        this.clickListener = new CheckmarkClickListener(this);
        this.singleSelect = false;
        this.fragment = fragment;
        this.parentView = parent;
        this.selectedItems = new BitSet();
        this.cachedSelectedItems = null;

        TypedArray attrs = fragment.getActivity().getTheme().obtainStyledAttributes(AttrIds.Render);
        this.checkedBackgroundRes = attrs.getResourceId(R.styleable.Render_checkedRowBackground, 0);
        attrs.recycle();
    }

    public ViewGroup getParentView()
    {
        return parentView;
    }

    @Override
    public abstract Object getItem(int position);

    public void setSingleSelect(boolean single)
    {
        singleSelect = single;
    }

    public void toggleItem(View renderView)
    {
        toggleItemChecked(renderView, true);
    }
    
    protected void toggleItemChecked(View renderView, boolean notify)
    {
        ViewGroup viewGroup = getParentView();
        // A row's child index plus the first visible position gives its list position; for other
        // view groups the child index is used as is.
        int position = viewGroup.indexOfChild(renderView);

        if (viewGroup instanceof ListView)
        {
            position += ((ListView)viewGroup).getFirstVisiblePosition();
        }
        
        if (singleSelect)
        {
            // In single mode the old state is read before clearing, so toggling the selected row
            // deselects it, and toggling another row leaves only that one selected.
            boolean isSelected = selectedItems.get(position);
            clearSelection(false);
            selectedItems.set(position, !isSelected);
        }
        else
        {
            selectedItems.flip(position);
        }
        
        updateItemView(renderView, selectedItems.get(position));
        cachedSelectedItems = null;
        
        if (notify)
        {
            notifySelectionChanged();
        }
    }
    
    public void setItemChecked(View renderView, boolean checked)
    {
        setItemChecked(renderView, checked, true);
    }
    
    public void setItemChecked(View renderView, boolean checked, boolean notify)
    {
        ViewGroup viewGroup = getParentView();
        int position = viewGroup.indexOfChild(renderView);

        if (viewGroup instanceof ListView)
        {
            position += ((ListView)viewGroup).getFirstVisiblePosition();
        }

        // Nothing changes and no notification is sent when the position already has the requested
        // state.
        if (selectedItems.get(position) != checked)
        {
            if (singleSelect)
            {
                // Clearing first keeps at most one row selected in single mode.
                clearSelection(false);
            }

            selectedItems.set(position, checked);
            updateItemView(renderView, checked);
            cachedSelectedItems = null;

            if (notify)
            {
                notifySelectionChanged();
            }
        }
    }

    private void notifySelectionChanged()
    {
        // The host activity is cast to SelectionListener; it is null while the fragment is
        // detached, and then no one is notified.
        SelectionListener listener = (SelectionListener)fragment.getActivity();
        if (listener != null)
        {
            listener.onSelectionChanged(fragment, getSelectedItems());
        }
    }

    private void updateItemView(View listItem, boolean isChecked)
    {
        if (listItem != null)
        {
            // Each row view must be a ViewGroup holding the checkmark with id item_checkmark; a
            // row without it only gets its background changed.
            ViewGroup item = (ViewGroup)listItem;
            CheckedTextView checkMark = (CheckedTextView)item.findViewById(ViewIdResources.item_checkmark);

            if (checkMark != null)
            {
                checkMark.setChecked(isChecked);
            }

            if (isChecked)
            {
                item.setBackgroundResource(checkedBackgroundRes);
            }
            else
            {
                // Clear the background
                item.setBackgroundResource(0);
            }
        }
    }

    /**
     * Applies the stored selection state of the given position to the item view.
     */
    protected void bindItemState(View listItem, int position)
    {
        // Reads the stored bits, so a row bound after a change, such as one scrolled into view,
        // shows its current state.
        updateItemView(listItem, selectionBits().get(position));
    }

    public void clearSelection(boolean notify)
    {
        ViewGroup viewGroup = getParentView();
        int first = (viewGroup instanceof ListView) ? ((ListView)viewGroup).getFirstVisiblePosition() : 0;
        
        //Unselect all currently selected items
        for (int ii=selectedItems.nextSetBit(0); ii >= 0; ii=selectedItems.nextSetBit(ii+1))
        {
            // Only selected rows on screen are redrawn here; rows off screen pick up the cleared
            // state when bindItemState runs for them.
            View renderView = viewGroup.getChildAt(ii - first);
            if (renderView != null)
            {
                updateItemView(renderView, false);
            }
        }
        
        clearAll();
        
        if (notify)
        {
            notifySelectionChanged();
        }
    }

    protected void clearAll()
    {
        selectedItems.clear();
        cachedSelectedItems = null;
    }
    
    public List getSelectedItems()
    {
        if (cachedSelectedItems == null)
        {
            cachedSelectedItems = new ArrayList();
            for (int ii=selectedItems.nextSetBit(0); ii >= 0; ii=selectedItems.nextSetBit(ii+1))
            {
                // Items are added in ascending position order, taken from the subclass's getItem.
                cachedSelectedItems.add(getItem(ii));
            }
        }
        return cachedSelectedItems;
    }

    protected BitSet selectionBits()
    {
        return selectedItems;
    }
    
    public void saveState(String key, Bundle bundle)
    {
        // A clone is stored so later selection changes do not alter the saved bundle; the key
        // prefix lets several adapters share one bundle.
        bundle.putSerializable(key + "SelectedListItems", (BitSet)selectedItems.clone());
    }

    public void restoreState(String key, Bundle bundle)
    {
        if (bundle != null)
        {
            BitSet bits = (BitSet)bundle.getSerializable(key + "SelectedListItems");
            if (bits != null)
            {
                // The bits are replaced and the cache reset; rows already on screen keep their look
                // until they are rebound.
                selectedItems = bits;
                cachedSelectedItems = null;
                // Listeners get the restored selection at once, through getSelectedItems rebuilt
                // from the new bits.
                notifySelectionChanged();
            }
        }
    }

    /**
     * Attaches the checkbox click listener to the row's checkmark.
     */
    protected final void attachClickListener(View view)
    {
        CheckedTextView checkboxView = (CheckedTextView)view.findViewById(ViewIdResources.item_checkmark);
        if (checkboxView != null)
        {
            checkboxView.setOnClickListener(clickListener);
            // The row is stored as a tag on the checkmark so CheckmarkClickListener can find which
            // row was clicked.
            checkboxView.setTag(ViewIdResources.multi_selection_checkmark_rowparent_view, view);
        }        
    }
}
