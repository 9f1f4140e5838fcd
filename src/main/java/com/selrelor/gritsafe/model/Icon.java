/*
 * Holds a bitmap under a string id and stores it as two records, the id string and then the bitmap
 * blob, which readFrom reads back in the same order. Equality and hash use only the id, so two
 * icons with the same id but different bitmaps count as equal.
 */
package com.selrelor.gritsafe.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Icon {
	private BitmapData bitmap;

	private String id;

	public Icon() {
	}
	
	public Icon(String id, BitmapData bitmap) {
		this.bitmap = bitmap;
		this.id = id;
	}
	
	public BitmapData getBitmap() {
		return bitmap;
	}
	
	public String getId() {
		return id;
	}
	
	public void readFrom(InputStream in, int version) throws IOException {
		id = RecordIo.readString(in, RecordType.IconId);
		bitmap = RecordIo.readBlob(in, RecordType.IconBitmap);
	}
	
	public void writeTo(OutputStream out) throws IOException {
		RecordIo.writeString(out, RecordType.IconId, id);
		RecordIo.writeBlob(out, RecordType.IconBitmap, bitmap);
	}
	
	@Override
	public boolean equals(Object object) {
		if (this == object) return true;
		if (object == null || getClass() != object.getClass()) return false;
		Icon icon = (Icon)object;
		return this.id.equals(icon.id);
	}
	
	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
