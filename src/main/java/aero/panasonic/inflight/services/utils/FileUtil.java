/*
 * Static helpers for streams, in-memory zip data, byte dumps and file checks. The two unzip
 * methods read only the first archive entry, handing the ZipInputStream to inputStreamToString or
 * inputStreamToByteArray, and computeCRC32Checksum checks the path with isValidFile before
 * streaming the file through CRC32. Most helpers print an IOException and return null rather than
 * throwing.
 */
package aero.panasonic.inflight.services.utils;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil {

  private static final String TAG = FileUtil.class.getSimpleName();

  /**
   * Copies until end of stream in 1 KB chunks and leaves the stream open; returns null on
   * IOException.
   */
  public static byte[] inputStreamToByteArray(InputStream is) {
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int len;
      while ((len = is.read(buffer)) != -1) {
        bos.write(buffer, 0, len);
      }
      return bos.toByteArray();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns the text of the first entry only, or null when the archive has no entries or reading
   * fails; lines are rejoined with "\n", so "a\r\nb" comes back as "a\nb\n".
   */
  public static String unzipBytesToString(byte[] bytes){
    String s = null;
    try {
      ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(bytes));
      ZipEntry ze;
      while ((ze = zis.getNextEntry()) != null) {
        s = inputStreamToString(zis);
        break;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return s;
  }

    /**
     * Same first-entry rule as unzipBytesToString but keeps raw bytes; null for an archive with no
     * entries.
     */
    public static byte[] unzip(byte[] bytes){
        byte[] raw = null;
        try {
            ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(bytes));
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                raw = inputStreamToByteArray(zis);
                break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return raw;
    }

  @NonNull
  public static String inputStreamToString(InputStream is){
    return inputStreamToString(is, true);
  }

  /**
   * Scanner strips every line ending and uses the default charset; with breakLine false "a\nb"
   * becomes "ab". Closing the Scanner also closes the given stream.
   */
  @NonNull
  public static String inputStreamToString(InputStream is, boolean breakLine){
    Scanner s = new Scanner(new BufferedInputStream(is));
    StringBuilder sb = new StringBuilder();
    while (s.hasNextLine()) {
      sb.append(s.nextLine());
      if(breakLine) sb.append("\n");
    }
    s.close();
    return sb.toString();
  }

  /**
   * E.g. {1, -1} gives "{(byte) 0x01,(byte) 0xFF,}", with a comma after every entry.
   */
  public static String printBytes(byte[] bytes) {
    StringBuilder sb = new StringBuilder();
    sb.append("{");
    for (byte b : bytes){
      sb.append(String.format("(byte) 0x%02X,", b));
    }
    sb.append("}");
    return sb.toString();
  }

  /**
   * Any exception, such as from a null name, is turned into FileNotFoundException, so a returned
   * File existed at the time of the check.
   */
  public static File isValidFile(String targetFileName) throws FileNotFoundException{
    File f = null;
    try {
      f = new File(targetFileName);
      if (!f.exists()) {
        throw new FileNotFoundException();
      }
    } catch(Exception e) {
      throw new FileNotFoundException();
    }
    return f;
  }

  /**
   *
   * @param targetFileName path of the file to check
   * @return long [0]: FileSize, long [1]: Checksum
   * @throws IOException
   * @throws FileNotFoundException,Exception if the file does not exist
   */
  public static long[] computeCRC32Checksum(String targetFileName) throws Exception {
    long retval[] = new long[]{0,0};
    try {
      File f = isValidFile(targetFileName);
      if (f != null) {
        try (CheckedInputStream check = new CheckedInputStream(new BufferedInputStream(new FileInputStream
                (f)), new CRC32())) {
          // The size comes from the file metadata before reading, not from the bytes read.
          retval[0] = f.length();
          byte[] buffer = new byte[128];
          // The loop body is empty because each read feeds the bytes into the CRC32.
          while (check.read(buffer) >= 0) {
          }
          retval[1] = check.getChecksum().getValue();
          Log.v(TAG,"CheckSum: "+retval[1]
                  +", FileSize: "+retval[0]+" of :"+targetFileName);
          return retval;
        }
      }
    }
    catch(FileNotFoundException fe) {
      throw fe;
    }
    catch(IOException e) {
      Log.e(TAG,e.getMessage());
      throw e;
    }
    return new long[]{0,0};
  }
}
