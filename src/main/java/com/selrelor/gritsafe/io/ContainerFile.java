package com.selrelor.gritsafe.io;

import com.selrelor.gritsafe.crypto.ByteScrambler;
import com.selrelor.gritsafe.crypto.CipherStreams;
import com.selrelor.gritsafe.model.DataSet;
import com.selrelor.gritsafe.model.RecordIo;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class ContainerFile {
 
  /**
   * Returns null on a wrong header, an unsupported version, a short salt, a key mismatch, or an IO
   * error, also one while reading the contents.
   */
  public static DataSet readContainer(FileInputStream fileIn, String password) {
    DataSet dataSet = null;
    try {
      
      // read magic number
      byte[] magic = new byte["GRSW".length()];
      // The plain header is the ASCII tag followed by a short version, a short salt length and the
      // scrambled salt; everything after the salt is encrypted.
      if (fileIn.read(magic) != magic.length || !Arrays.equals(magic, "GRSW".getBytes())) {
        fileIn.close();
        return dataSet;
      }
      
      // read version
      int version = RecordIo.readShort(fileIn);
      // Versions above 1 are rejected, and the version is passed on to DataSet.readFrom.
      if (version > 1) {
        fileIn.close();
        return dataSet;
      }

      // read salt
      int saltLength = RecordIo.readShort(fileIn);
      byte[] saltScrambled = new byte[saltLength];
      if (fileIn.read(saltScrambled, 0, saltLength) != saltLength) {
        fileIn.close();
        return dataSet;
      }
      
      // decrypt rest of stream
      CipherStreams cryptoIo = new CipherStreams();
      cryptoIo.setSalt(ByteScrambler.decode(saltScrambled, 32));
      InputStream decrypted = 
        new ResetInputStream(cryptoIo.decrypt(password, fileIn));

      // check key
      try {
        // The fixed key block is decrypted first, so a wrong password shows up as a mismatch here
        // before any data is parsed.
        for (byte keyByte : key) {
          if (keyByte != (byte) decrypted.read()) {
            decrypted.close();
            return dataSet;
          }
        }
      } catch (IOException e) {
        try {
          decrypted.close();
        } catch (IOException e1) {
          // ignore
        }
        return dataSet;
      }

      // read data
      dataSet = new DataSet();
      try {
        // A failed data read is logged, and the partly filled DataSet is not returned.
        dataSet.readFrom(decrypted, version);
      } catch (IOException e) {
        e.printStackTrace();
        dataSet = null;
      }
      
      try {
        decrypted.close();
      } catch (IOException e) {
        // ignore
      }
    } catch (IOException e) {
      try {
        fileIn.close();
      } catch (IOException e1) {
        // ignore
      }
    }
    return dataSet;
  }

  public static boolean saveAndReplace(File filesDir, String containerFileName,
      String newFileName, FileOutputStream fileStream, String password, 
      ByteArrayOutputStream data) {
    try {
      ContainerFile.writeContainer(fileStream, password, data);
    } catch (IOException exception) {
      return false;
    }

    File oldFile = new File(filesDir, containerFileName);
    File newFile = new File(filesDir, newFileName);

    boolean success = true;
    // The old file is deleted before the rename; if the delete fails, the rename is skipped and
    // false is returned.
    success &= !oldFile.exists() || oldFile.delete();
    // If the rename fails after the delete, only the file under newFileName remains.
    success = success && newFile.renameTo(oldFile);
    return success;
  }

  public static ByteArrayOutputStream toBytes(DataSet dataSet) throws IOException {
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    dataSet.writeTo(bout);
    return bout;
  }

  private static final byte[] key = new byte[] {
    -71, 89, -116, -122, -71, 56, -73, -116, 76, -103, -58, 106, 65, -111, 7, -40, -22, 12, 6, 88, -98, 
    -9, 16, 7, 93, 63, 105, -72, 51, 15, 48, 55
  };

  /**
   * Writes the same layout that readContainer expects: plain header, then the encrypted key block,
   * then the data.
   */
  public static void writeContainer(FileOutputStream out, String password, ByteArrayOutputStream data)
      throws IOException {

    // encrypt stream; closing it writes the cipher's last block but leaves the file open
    CipherStreams cryptoIo = new CipherStreams();
    OutputStream encrypted = cryptoIo.encrypt(password, new FilterOutputStream(out) {
      @Override
      public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
      }

      @Override
      public void close() throws IOException {
        flush();
      }
    });

    // store magic number
    out.write("GRSW".getBytes());

    // store version
    RecordIo.writeShort(out, 1);

    // store salt
    byte[] saltScrambled = ByteScrambler.encode(cryptoIo.getSalt());
    RecordIo.writeShort(out, saltScrambled.length);
    out.write(saltScrambled);
    
    // write key
    for (byte keyByte : key) {
      encrypted.write(keyByte);
    }
    
    // write data
    BufferedOutputStream bout = new BufferedOutputStream(encrypted);

    data.writeTo(bout);

    bout.close();

    // Sync runs after the buffer and the cipher have written their last bytes, before the file is
    // closed.
    out.getFD().sync();
    out.close();
  }
}
