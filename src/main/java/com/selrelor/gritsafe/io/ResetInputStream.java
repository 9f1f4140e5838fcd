/*
 * Wraps a stream with one byte of pushback: after reset, the next read returns the last byte again
 * instead of reading the source. Only the single-byte read is overridden, so bulk reads go through
 * InputStream's default loop over it.
 */
package com.selrelor.gritsafe.io;

import java.io.IOException;
import java.io.InputStream;

public class ResetInputStream extends InputStream {

  // only one byte look-back is supported
  private int lastByte;
  private boolean pushedBack;
  private final InputStream source;

  public ResetInputStream(InputStream source) {
    this.pushedBack = false;
    this.source = source;
  }

  @Override
  public int read() throws IOException {
    if (pushedBack) {
      pushedBack = false;
    } else {
      lastByte = source.read();
    }
    // At end of stream this holds -1, so a reset after it replays -1.
    return lastByte;
  }

  @Override
  public synchronized void reset() {
    // Two resets without a read between them still replay just one byte.
    pushedBack = true;
  }

  @Override
  public void close() throws IOException {
    source.close();
  }
}
