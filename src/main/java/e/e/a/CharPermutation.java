/*
 * Reorders charset so that up to four characters whose bit in perm is set come first and the rest
 * follow from index 4.
 */
package e.e.a;

public final class CharPermutation {
  public static char[] permuteChars(long perm, char[] charset) {
    char[] out = new char[charset.length];

    for (int i = 0, j = 0, k = 4; i < charset.length; i++) {
      if (j < 4 && (perm >>> i & 1L) == 1L || k >= out.length) {
        out[j++] = charset[i];
      } else {
        out[k++] = charset[i];
      }
    }
    return out;
  }
}
