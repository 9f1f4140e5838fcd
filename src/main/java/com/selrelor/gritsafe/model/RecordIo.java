/*
 * Reads and writes the binary record format: each record is a one-byte type code followed by its
 * value, with multi-byte numbers stored low byte first. Every read method first peeks at the type
 * byte and returns null, leaving the stream where it was, when the next record has another type,
 * so callers can treat records as optional. The peek relies on mark and reset, so input streams
 * must support them. Strings and blobs carry a two-byte length before their bytes, which caps them
 * at 65535 bytes.
 */
package com.selrelor.gritsafe.model;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RecordIo {

	public static final String lineSeparator = System.getProperty("line.separator");
	
	/**
	 * Maps each one-byte code back to its RecordType so peekType can match the byte it reads.
	 */
	private static Map<Integer, RecordType> typesByCode;
	
	private static final Charset charset;
	
	public static final RecordValue nullValue;
	
	static {
		typesByCode = new HashMap<Integer, RecordType>();
		for(RecordType type: RecordType.values()) {
			typesByCode.put(type.code, type);
		}
		
		charset = Charset.forName("UTF-8");
		
		nullValue = new RecordValue(RecordType.Null, null);
	}
	
	private static void writeType(OutputStream out, RecordType type) throws IOException {
		out.write(type.code);
	}
	
	private static boolean peekType(InputStream in, RecordType type) throws IOException {
		// Marking one byte lets reset step back over a code that does not match; at end of stream
		// read gives -1, which maps to no type, so the peek fails.
		in.mark(1);
		int code = in.read();
		boolean result = typesByCode.get(code) == type;
		if(!result) {
			in.reset();
		}
		return result;
	}
	
	public static void writeString(OutputStream out, RecordType type, String string) throws IOException {
		writeType(out, type);
		// UTF-8 can need several bytes per character, so the limit applies to the encoded length,
		// not the character count.
		byte[] buffer = string.getBytes(charset);
		// Length is written as two unsigned bytes, so a value over 65535 bytes cannot be stored.
		if(buffer.length > 0xFFFF) throw new IOException("Record of " + buffer.length + " bytes");
		writeShort(out, buffer.length);
		out.write(buffer);
	}

	public static String readString(InputStream in, RecordType type) throws IOException {
		if(!peekType(in, type)) return null;
		// readShort sign-extends, so the mask turns a stored length of 0xFFFF back into 65535
		// instead of -1.
		int len = readShort(in) & 0xFFFF;
		byte[] buffer = new byte[len];
		// A single read may fill less than the buffer, so the reads go on until it is full.
		new DataInputStream(in).readFully(buffer);
		return new String(buffer, charset);
	}

	public static void writeBlob(OutputStream out, RecordType type, BitmapData blob) throws IOException {
		writeType(out, type);
		// Same layout as a string record, with the bitmap's raw bytes in place of encoded text.
		byte[] buffer = blob.getBytes();
		if(buffer.length > 0xFFFF) throw new IOException("Record of " + buffer.length + " bytes");
		writeShort(out, buffer.length);
		out.write(buffer);
	}
	
	public static BitmapData readBlob(InputStream in, RecordType type) throws IOException {
		if(!peekType(in, type)) return null;
		int len = readShort(in) & 0xFFFF;
		byte[] buffer = new byte[len];
		new DataInputStream(in).readFully(buffer);
		return new BitmapData(buffer);
	}
	
	public static void writeShortValue(OutputStream out, RecordType type, int i) throws IOException {
		writeType(out, type);
		writeShort(out, i);
	}
	
	public static void writeShort(OutputStream out, int i) throws IOException {
		// Low byte first: 300 (0x012C) is written as 0x2C then 0x01, and any bits above the lowest
		// 16 are dropped.
		out.write((i)&0xFF);
		out.write((i>>>8) & 0xFF);
	}
	
	public static Integer readOptionalShort(InputStream in, RecordType type) throws IOException {
		if(!peekType(in, type)) return null;
		return readShort(in);
	}
	
	public static Integer readShort(InputStream in) throws IOException {
		// The cast to short sign-extends: bytes 0xFF 0xFF give -1, while bytes 0x2C 0x01 give 300.
		return (int)(short)((((in.read() & 0xFF)) | ((in.read() & 0xFF) <<8)));
	}
	
	public static void writeIntValue(OutputStream out, RecordType type, int i) throws IOException {
		writeType(out, type);
		// Four bytes, low byte first, with no length prefix.
		out.write((i)&0xFF);
		out.write((i>>>8) & 0xFF);
		out.write((i>>>16) & 0xFF);
		out.write((i>>>24) & 0xFF);
	}
	
	public static Integer readOptionalInt(InputStream in, RecordType type) throws IOException {
		if(!peekType(in, type)) return null;
		// Reverses writeIntValue; the four bytes fill all 32 bits, so a negative int comes back
		// with its sign.
		return (in.read() & 0xFF) | ((in.read() & 0xFF)<<8) | ((in.read() & 0xFF) <<16) | ((in.read() & 0xFF) <<24);
	}

	public static void writeLongValue(OutputStream out, RecordType type, long l) throws IOException {
		writeType(out, type);
		writeLong(out, l);
	}
	
	private static void writeLong(OutputStream out, long l) throws IOException {
		// Eight bytes, low byte first.
		out.write((int)((l)&0xFF));
		out.write((int)(((l)>>>8) & 0xFF));
		out.write((int)(((l)>>>16) & 0xFF));
		out.write((int)(((l)>>>24) & 0xFF));
		out.write((int)(((l)>>>32) & 0xFF));
		out.write((int)(((l)>>>40) & 0xFF));
		out.write((int)(((l)>>>48) & 0xFF));
		out.write((int)(((l)>>>56) & 0xFF));
	}
	
	public static Long readOptionalLong(InputStream in, RecordType type) throws IOException {
		if(!peekType(in, type)) return null;
		return readLong(in);
	}
	
	private static Long readLong(InputStream in) throws IOException {
		// Each byte is widened to long before shifting, since an int shift by 32 or more would
		// wrap around instead of reaching the high bytes.
		return (long)(in.read() & 0xFF) | ((long)(in.read() & 0xFF)<<8) | ((long)(in.read() & 0xFF) <<16) | ((long)(in.read() & 0xFF) <<24)
				| ((long)(in.read() & 0xFF)<<32) | ((long)(in.read() & 0xFF)<<40) | ((long)(in.read() & 0xFF)<<48) | ((long)(in.read() & 0xFF)<<56);
	}
	
	public static void writeUuid(OutputStream out, RecordType type, UUID uuid) throws IOException {
		writeType(out, type);
		// A UUID record holds the high 64 bits and then the low 64 bits: 16 bytes after the type
		// code.
		writeLong(out, uuid.getMostSignificantBits());
		writeLong(out, uuid.getLeastSignificantBits());
	}

	public static UUID readUuid(InputStream in, RecordType type) throws IOException {
		if(!peekType(in, type)) return null;
		long msb = readLong(in);
		long lsb = readLong(in);
		return new UUID(msb, lsb);
	}
	
	public static void writeDate(OutputStream out, RecordType type, Date date) throws IOException {
		// A date is stored as its milliseconds since the epoch in a long record.
		writeLongValue(out, type, date.getTime());
	}
	
	public static Date readDate(InputStream in, RecordType type) throws IOException {
		Long l = readOptionalLong(in, type);
		// Null when the next record is not of the requested type.
		return l==null?null:new Date(l);
	}

}
