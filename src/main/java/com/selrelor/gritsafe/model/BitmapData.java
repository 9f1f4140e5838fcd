package com.selrelor.gritsafe.model;

/**
 * Low-level wrapper for icon bitmaps
 */
public class BitmapData {
    private final byte[] bytes;

    /**
     * Keeps the array as given, without copying it.
     */
    public BitmapData(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
