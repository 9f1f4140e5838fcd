/*
 * Orders tags by name with the default locale's collator, so names sort by language rules.
 */
package com.selrelor.gritsafe.common;

import com.selrelor.gritsafe.model.Tag;

import java.text.Collator;
import java.util.Comparator;

final class TagNameComparator implements Comparator<Tag> {
  @Override
  public int compare(Tag first, Tag second) {
    return Collator.getInstance().compare(first.getName(), second.getName());
  }
}
