/*
 * Binds a card's name, description and tag labels into an overview item. fillTags rebuilds the tag
 * container from scratch, inflating one label per tag in collated name order, all sharing one set
 * of layout params. Tag colors become label backgrounds. A card without tags gets one invisible
 * placeholder, which still takes a label's space.
 */
package com.selrelor.gritsafe.common;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrelor.gritsafe.LayoutIds;
import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.color.ColorPalette;
import com.selrelor.gritsafe.model.Card;
import com.selrelor.gritsafe.model.Tag;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class TagViews {

  public static void bindView(ViewGroup itemView, Card card, Activity activity, LayoutInflater inflater) {
    TextView nameLabel = (TextView) itemView.findViewById(ViewIdResources.name_view);
    TextView descriptionLabel = (TextView) itemView.findViewById(ViewIdResources.description_view);
    LinearLayout tagContainer = (LinearLayout) itemView.findViewById(ViewIdResources.tag_container_view);

    nameLabel.setText(card.getName());
    descriptionLabel.setText(card.getDescription());

    fillTags(activity, inflater, card, tagContainer);
  }

  public static void fillTags(Context context, LayoutInflater inflater, Card card, 
      LinearLayout tagContainer) {
    // Clearing first lets a reused item view be bound to another card without keeping old labels.
    tagContainer.removeAllViews();

    final LinearLayout.LayoutParams layoutParams = 
      new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // A 1 dp top and left gap; at density 2.0 dpToPx gives 2 pixels.
    layoutParams.setMargins(dpToPx(context, 1), dpToPx(context, 1), 0, 0);

    Set<Tag> tagSet = card.getTags();
    if (tagSet.isEmpty()) {
      // Color 0 leaves the placeholder's background untouched.
      View dummyTag = addTagView(inflater, tagContainer, layoutParams, "dummy", 0);
      dummyTag.setVisibility(View.INVISIBLE);
    } else {
      // Tags whose names collate as equal show as one label, since the TreeSet treats comparator
      // ties as duplicates.
      for (Tag tag : sortedCopy(tagSet)) {
        addTagView(inflater, tagContainer, layoutParams, tag.getName(), tag.getColor());
      }
    }
  }
  
  private static TextView addTagView(LayoutInflater inflater, LinearLayout tagContainer, 
      LinearLayout.LayoutParams layoutParams, String name, int color) {
    // Inflated with no parent, so its layout comes from the params passed to addView.
    TextView tagView = (TextView) inflater.inflate(LayoutIds.fragment_overview_item_tag, null);
    tagView.setText(name);
    // Color 0 means no color. Text color changes only for colors found in the palette: light text
    // on dark ones, dark text on light ones.
    if (color != 0) {
      tagView.setBackgroundColor(color);
      if (ColorPalette.indexOfColor(color) >= 0) {
        tagView.setTextColor(ColorPalette.isDarkColor(color) ? 0xffdfdfdf : 0xff101010);
      }
    }
    tagContainer.addView(tagView, layoutParams);      
    return tagView;
  }

  private static SortedSet<Tag> sortedCopy(Set<Tag> tagSet) {
    SortedSet<Tag> copySet = new TreeSet<Tag>(new TagNameComparator());
    copySet.addAll(tagSet);
    return copySet;
  }
  
  public static int dpToPx(Context context, float dp) {
    // At density 1.5, 1 dp gives 1.5, which Math.round turns into 2.
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, 
            context.getResources().getDisplayMetrics()));
  }
}
