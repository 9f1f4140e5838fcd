package com.selrelor.gritsafe.model;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/**
 * Container for icons.
 */
public class IconSet {

    /**
     * TreeMap keeps icon ids in sorted order.
     */
    private Map icons = new TreeMap();
    /**
     * -1 means every density is kept.
     */
    final int density;

    /**
     * Creates an instance that keeps the bitmaps of every density.
     */
    public IconSet() {
        density = -1;
    }

    /**
     * Creates an instance that keeps only the bitmaps of one density.
     *
     * @param density the single bitmap density to store
     */
    public IconSet(int density) {
        this.density = density;
    }

    public Collection getIconIds() {
        return icons.keySet();
    }

    public Icon findIcon(String id, int density) {
        IconVariants variants = (IconVariants) icons.get(id);
        // Returns a new Icon each call. The bitmap is null when that density is missing.
        return (variants == null) ? null : new Icon(id, variants.getBitmap(density));
    }

    public void read(InputStream in, int version) throws IOException {
        int count = RecordIo.readOptionalShort(in, RecordType.ICCount);
        for (int i = 0; i < count; i++) {
            String id = RecordIo.readString(in, RecordType.IconId);
            IconVariants variants = new IconVariants(this);
            variants.read(in, version);
            icons.put(id, variants);
        }
    }

}
