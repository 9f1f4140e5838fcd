/*
 * Hides a byte sequence inside a 512-byte block of random bytes and recovers it again. Slot 0
 * holds a signed offset to the first data slot, and each data byte is followed by a signed offset
 * to the next data slot. decode walks that chain for a given count, and advance wraps each
 * position.
 */
package com.selrelor.gritsafe.crypto;

import java.security.SecureRandom;
import java.util.BitSet;
import java.util.Random;

public class ByteScrambler {
    
    public static byte[] encode(byte[] bytes) {
        return encodeWith(bytes, new SecureRandom());
    }

    static byte[] encodeWith(byte[] bytes, Random r) {
        byte[] result = new byte[512];
        r.nextBytes(result);
        BitSet used = new BitSet(512);
        // nextInt(256) gives 0 to 255, so the offset runs from 127 down to -128; zero is bumped to
        // 1 so the chain never points back at slot 0.
        int startOffset = 127 - r.nextInt(256);
        if (startOffset == 0)
            startOffset++;
        int curPosition = 0;
        used.set(curPosition);
        result[curPosition] = (byte) startOffset;
        curPosition = advance(curPosition, startOffset);
        for (byte b : bytes) {
            used.set(curPosition);
            used.set(curPosition + 1);
            result[curPosition] = b;
            int offset = 127 - r.nextInt(256); // between -128 and  127
            int nextPosition = -1;
            while (true) {
                nextPosition = advance(curPosition, offset);
                // Linear probe: the offset climbs by one, wrapping from 127 to -128, until the
                // target slot and the slot after it are both unused.
                if (used.get(nextPosition) || used.get(nextPosition + 1)) {
                    offset += 1;
                    if (offset > 127)
                        offset = -128;
                } else {
                    result[++curPosition] = (byte) offset;
                    curPosition = nextPosition;
                    break;
                }
            }
        }
        return result;
    }

    public static byte[] decode(byte[] bytes, int numBytes) {
        byte[] result = new byte[numBytes];
        int curPosition = 0;
        int offset = bytes[curPosition];
        curPosition = advance(curPosition, offset);
        for (int i = 0; i < result.length; i++) {
            result[i] = bytes[curPosition];
            curPosition = advance(curPosition, bytes[curPosition+1]);
        }
        return result;
    }

    private static int advance(int position, int offset) {
        position += offset;
        // Wraps by 511: from position 500, an offset of 20 gives 520 - 511 = 9.
        if (position < 0)
            position += 511;
        else if (position >= 511)
            position -= 511;
        return position;
    }
    

}
