package com.selrelor.gritsafe.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Random;

/** The salt hidden in the 512-byte block comes back out whatever the random walk. */
public class ByteScramblerTest {
    @Test
    public void saltRoundTripsForManyWalks() {
        // Many seeds give many random walks. The salt uses the complemented seed, so salt and walk
        // come from different sequences.
        for (int seed = 0; seed < 2000; seed++) {
            byte[] salt = new byte[32];
            new Random(~seed).nextBytes(salt);
            byte[] block = ByteScrambler.encodeWith(salt, new Random(seed));
            assertEquals(512, block.length);
            // decode needs only the block and the salt length to recover the salt.
            assertArrayEquals("seed " + seed, salt, ByteScrambler.decode(block, 32));
        }
    }
}
