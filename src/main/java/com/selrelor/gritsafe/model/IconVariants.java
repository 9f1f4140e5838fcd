/*
 * Stores one icon's bitmaps by density as read from records, filtered by the density of its
 * IconSet.
 */
package com.selrelor.gritsafe.model;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the bitmaps of one icon, keyed by density.
 */
class IconVariants {
    final IconSet set;
    private Map bitmaps;

    IconVariants(IconSet set) {
        this.set = set;
        this.bitmaps = new HashMap();
    }

    public BitmapData getBitmap(int density) {
        return (BitmapData) bitmaps.get(density);
    }

    public void read(InputStream in, int version) throws IOException {
        int count = RecordIo.readOptionalShort(in, RecordType.ICCount);
        for (int i = 0; i < count; i++) {
            int density = RecordIo.readOptionalShort(in, RecordType.ICDensity);
            BitmapData bitmap = RecordIo.readBlob(in, RecordType.IconBitmap);
            // Each blob is read even when it is dropped, which keeps the stream aligned; density
            // -1 keeps every bitmap, and any other value keeps only an exact match.
            if (set.density == -1 || set.density == density)
                bitmaps.put(density, bitmap);
        }
    }
}
