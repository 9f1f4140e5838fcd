package com.selrelor.gritsafe;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Adapter supplying the icon images shown by the icon chooser.
 */
class IconChooserAdapter extends BaseAdapter {

    final IconChooserActivity activity;

    IconChooserAdapter(IconChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.icons.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are never fetched through the adapter; the click listener reads activity.icons by
        // position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns an ImageView showing the icon at the given position, reusing
     * the given view when there is one.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageView imageView;
        // Views are styled only when first created, so recycled views keep their settings and only
        // get a new image.
        if (convertView == null) {
            imageView = new ImageView(activity);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setPadding(8, 8, 8, 8);

        } else {
            imageView = (ImageView) convertView;
        }

        // The icon is reloaded on every bind, including for recycled views.
        Drawable icon = activity.app.loadIcon(activity, (String) activity.icons.get(position), "?", false);

        imageView.setImageDrawable(icon);
        return imageView;
    }
}
