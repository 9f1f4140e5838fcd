package com.selrelor.gritsafe.io;

import com.selrelor.gritsafe.model.IconSet;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an IconSet for one screen density and closes the stream whether or not the read succeeds.
 */
public class IconSetReader {

  /**
   * Read errors are only logged, so the caller may get a partly filled or empty IconSet.
   */
  public static IconSet read(InputStream instream, int density) {
    // The set exists before reading starts, so it is returned even when the read fails.
    IconSet iconSet = new IconSet(density);
    try {
      InputStream input = new BufferedInputStream(instream);
      // Closing the buffered wrapper also closes instream; on an error instream is closed itself.
      iconSet.read(input, 0);
      input.close();
    } catch (IOException e) {
      e.printStackTrace();
      try {
        instream.close();
      } catch (IOException e1) {
        // ignore
      }
    }
    return iconSet;
  }
}
