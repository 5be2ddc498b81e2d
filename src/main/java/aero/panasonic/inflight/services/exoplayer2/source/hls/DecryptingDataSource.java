package aero.panasonic.inflight.services.exoplayer2.source.hls;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;

import android.net.Uri;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.a.c.getCurrentTag;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A {@link DataSource} that decrypts the data read from an upstream source.
 */
final class DecryptingDataSource implements DataSource {

  private final DataSource upstream;
  private final byte[] encryptionKey;
  private final byte[] iv;

  @Nullable private CipherInputStream cipherInputStream;

  public DecryptingDataSource(DataSource upstream, byte[] encryptionKey, byte[] iv) {
    this.upstream = upstream;
    this.encryptionKey = encryptionKey;
    this.iv = iv;
  }

  private static int stateA = 1;
  private static int stateB = 0;

  @Override
  public final void addTransferListener(TransferListener transferListener) {
    stateB = (stateA + 11) % 128;
    boolean condition = (stateB % 2 == 0);
    upstream.addTransferListener(transferListener);
    stateB = (stateA + 85) % 128;
    condition = (stateB % 2 == 0);
  }

  @Override
  public final long open(DataSpec dataSpec) throws IOException {
    Cipher cipher;
    try {
      cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
    } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
      throw new RuntimeException(e);
    }
    stateB = (stateA + 1) % 128;
    boolean condition = (stateB % 2 == 0);
    SecretKeySpec encryptionKey = new SecretKeySpec(this.encryptionKey,
            decodeString((ViewConfiguration.getLongPressTimeout() >> 16) + 3,
                    "\u0001\0\u0093", (byte) ((android.os.Process.myTid() >> 22) + 64)).intern());
    IvParameterSpec iv = new IvParameterSpec(this.iv);
    try {
      cipher.init(Cipher.DECRYPT_MODE, encryptionKey, iv);
    } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
      throw new RuntimeException(e);
    }
    stateA = (stateB + 15) % 128;
    condition = (stateA % 2 == 0);
    DataSourceInputStream inputStream = new DataSourceInputStream(upstream, dataSpec);
    cipherInputStream = new CipherInputStream(inputStream, cipher);
    inputStream.open();
    return -1L;
  }

  @Override
  public final int read(byte[] buffer, int offset, int readLength) throws IOException {
    Assertions.checkNotNull(cipherInputStream);
    int bytesRead = cipherInputStream.read(buffer, offset, readLength);
    if (bytesRead < 0) {
      stateA = (stateB + 43) % 128;
      boolean condition = (stateA % 2 == 0);
      if (condition) {
        // Fails with a NullPointerException on this counter state.
        Object[] nullArray = null;
        int length = nullArray.length;
      }
      bytesRead = -1;
      stateB = (stateA + 123) % 128;
      condition = (stateB % 2 == 0);
    }
    return bytesRead;
  }

  @Override
  @Nullable
  public final Uri getUri() {
    stateA = (stateB + 25) % 128;
    boolean condition = (stateA % 2 == 0);
    Uri uri = upstream.getUri();
    stateB = (stateA + 25) % 128;
    condition = (stateB % 2 == 0);
    return uri;
  }

  @Override
  public final Map<String, List<String>> getResponseHeaders() {
    stateA = (stateB + 39) % 128;
    boolean condition = (stateA % 2 == 0);
    Map<String, List<String>> returnMap = upstream.getResponseHeaders();
    if (condition) {
      // Fails with a NullPointerException on this counter state.
      DecryptingDataSource nullSource = null;
      nullSource.superHashCode();
    }
    stateB = (stateA + 15) % 128;
    condition = (stateB % 2 == 0);
    return returnMap;
  }

  @Override
  public final void close() throws IOException {
    stateB = (stateA + 69) % 128;
    boolean condition = (stateB % 2 == 0);

    if (cipherInputStream != null) {
      cipherInputStream = null;
      upstream.close();
    }
    stateB = (stateA + 97) % 128;
    condition = (stateB % 2 == 0);
    if (!condition) {
      // Fails with a NullPointerException on this counter state.
      Object[] nullArray = null;
      int length = nullArray.length;
    }
  }

private static String decodeString(int someInt1, String someString, byte someByte){
    stateA = (stateB + 101) % 128;
    boolean condition = (stateA % 2 == 0);
    if (condition) {
        // Fails with a NullPointerException on this counter state.
        Object[] nullArray = null;
        int length = nullArray.length;
    }
    char[] charArray = someString != null ? someString.toCharArray() : null;
    char[] keys = alphabet;
    char key = decodeKey;
    char[] charArray2 = new char[someInt1];
    if (someInt1 % 2 != 0) {
        someInt1--;
        charArray2[someInt1] = (char) (charArray[someInt1] - someByte);
    }
    if (someInt1 > 1) {
        for (int i = 0; i < someInt1; i += 2) {
            if (charArray[i] == charArray[i + 1]) {
                stateB = (stateA + 13) % 128;
                boolean condition2 = (stateB % 2 != 0);
                if (condition2) {
                    charArray2[i] = (char) (charArray[i] >> someByte);
                    charArray2[i / 1] = (char) (charArray[i + 1] << someByte);
                } else {
                    charArray2[i] = (char) (charArray[i] - someByte);
                    charArray2[i + 1] = (char) (charArray[i + 1] - someByte);
                }
            } else {
                int temp2 = getCurrentTag.isCurrentWindowSeekable(charArray[i], key);
                int temp3 = getCurrentTag.getContentDuration(charArray[i], key);
                int temp4 = getCurrentTag.isCurrentWindowSeekable(charArray[i + 1], key);
                int temp5 = getCurrentTag.getContentDuration(charArray[i + 1], key);
                if (temp3 == temp5) {
                    stateA = (stateB + 121) % 128;
                    boolean condition2 = (stateA % 2 == 0);
                    int temp6 = getCurrentTag.isCurrentWindowDynamic(temp2, key);
                    int temp7 = getCurrentTag.isCurrentWindowDynamic(temp4, key);
                    int temp8 = getCurrentTag.previous(temp6, temp3, key);
                    int temp9 = getCurrentTag.previous(temp7, temp5, key);
                    charArray2[i] = keys[(temp8)];
                    charArray2[i + 1] = keys[(temp9)];
                } else {
                    if (temp2 == temp4) {
                        int temp6 = getCurrentTag.isCurrentWindowDynamic(temp3, key);
                        int temp7 = getCurrentTag.isCurrentWindowDynamic(temp5, key);
                        int temp8 = getCurrentTag.previous(temp2, temp6, key);
                        int temp9 = getCurrentTag.previous(temp4, temp7, key);
                        charArray2[i] = keys[(temp8)];
                        charArray2[i + 1] = keys[(temp9)];
                    } else {
                        int temp7 = getCurrentTag.previous(temp2, temp5, key);
                        int temp8 = getCurrentTag.previous(temp4, temp3, key);
                        charArray2[i] = keys[(temp7)];
                        charArray2[i + 1] = keys[(temp8)];
                    }
                }
            }
        }
    }
    String returnString = new String(charArray2);
    stateA = (stateB + 49) % 128;
    condition = (stateA % 2 == 0);
    return returnString;
}

private int superHashCode() {
    return super.hashCode();
}

private static char[] alphabet = new char[]{ 65, 69, 83, 66 };

private static char decodeKey = '\u0002';

}
