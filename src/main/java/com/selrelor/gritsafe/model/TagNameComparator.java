/*
 * Orders tags by name through the shared default-locale collator; DataSet.listTags uses it to sort
 * its tag list.
 */
package com.selrelor.gritsafe.model;

import java.util.Comparator;

/**
 * Defines an ordering relationship between tags.
 */
class TagNameComparator implements Comparator {
	
	final DataSet owner;
	
	TagNameComparator(DataSet owner) {
		this.owner = owner;
	}

	public int compare(Object first, Object second) {
		return compareTags((Tag)first, (Tag)second);
	}

	public int compareTags(Tag first, Tag second) {
		return TextHelper.collator.compare(first.getName(), second.getName());
	}
}
