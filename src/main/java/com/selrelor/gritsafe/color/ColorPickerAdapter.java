/*
 * Feeds a grid of color swatches, one per palette entry, and tracks at most one selected position.
 * Each swatch is a plain ColorDrawable, and the selected one is layered with a checkmark whose
 * shade contrasts with the color. Selection changes call notifyDataSetChanged so the grid rebinds
 * and redraws the swatches.
 */
package com.selrelor.gritsafe.color;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selrelor.gritsafe.DrawableResources;
import com.selrelor.gritsafe.LayoutIds;

public class ColorPickerAdapter extends BaseAdapter
{
    private final Activity activity;
    private final int[] colors;
    /**
     * Position in colors of the selected swatch, or -1 when none is selected.
     */
    private int selectedIndex = -1;

    public ColorPickerAdapter(Activity activity)
    {
        this.activity = activity;
        this.colors = ColorPalette.getColorValues();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ImageView imageView;

        if (convertView == null)
        {
            imageView = (ImageView)
                    activity.getLayoutInflater().inflate(LayoutIds.edit_tags_dialog_colorpicker_box, null);
        }
        else
        {
            imageView = (ImageView)convertView;
        }

        // The view id carries the position so updateSwatch can find its color; a recycled view
        // gets its new position here.
        imageView.setId(position);
        updateSwatch(imageView);

        return imageView;
    }

    private void updateSwatch(ImageView imageView)
    {
        int position = imageView.getId();
        int colorValue = colors[position];

        Drawable colorDrawable = new ColorDrawable(colorValue);

        if (selectedIndex == position)
        {
            // A dark color gets the light checkmark and a light color the dark one; for example
            // #3C78D8 is entry 26, flagged dark, so it gets the light checkmark.
            int resId = ColorPalette.isDarkColor(colorValue)
                            ? DrawableResources.checkmark_colorpicker_light
                            : DrawableResources.checkmark_colorpicker_dark;

            Drawable checkmarkDrawable = activity.getResources().getDrawable(resId);
            Drawable[] layers = new Drawable[] {colorDrawable, checkmarkDrawable};
            LayerDrawable swatchDrawable = new LayerDrawable(layers);
            imageView.setImageDrawable(swatchDrawable);
        }
        else
        {
            imageView.setImageDrawable(colorDrawable);
        }
    }
    
    @Override
    public int getCount()
    {
        return colors.length;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    public void setSelectedPosition(long position)
    {
        selectedIndex = (int)position;
        notifyDataSetChanged();
    }
    
    public int getSelectedColor()
    {
        // Returns 0 when nothing is selected; the palette holds only opaque colors, so 0 never
        // matches an entry.
        return selectedIndex >= 0 ? colors[selectedIndex] : 0;
    }

    public void selectColor(int color)
    {
        int index = ColorPalette.indexOfColor(color);
        setSelectedPosition(index >= 0 ? index : -1);
    }
}
