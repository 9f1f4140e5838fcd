/*
 * Pairs an ItemType with display text; toString returns only the text, so list widgets showing
 * this object show just the label.
 */
package com.selrelor.gritsafe.detailsedit;

import com.selrelor.gritsafe.model.ItemType;

/* package */ class TypedLabel {

    private final String label;

    final ItemType type;

    TypedLabel(ItemType type, String label) {
        this.label = label;
        this.type = type;
    }

    public String toString() {
        return this.label;
    }
}
