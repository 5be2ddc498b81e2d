/*
 * Encrypts or decrypts one 64-bit block stored as four 16-bit chars, using a fixed 16-round
 * Feistel network and an 18-entry subkey array. The result is written back into block and also
 * returned as two ints.
 */
package e.e.a;

public final class CharBlockCipher {
  public static int[] processCharBlock(
          char[] block, int[] subkeys,
          boolean encrypt) {
    // Chars are unsigned, so the halves join without masking: {0x0001, 0xFFFF} gives 0x0001FFFF.
    int left = (block[0] << 16) + block[1];
    int right = (block[2] << 16) + block[3];
    if (!encrypt){
		reverseKeyOrder(subkeys);
	}

    for (int i = 0; (i < 16); i++) {
      int k = left ^ subkeys[i];
      left = right ^ substitute(k);
      right = k;
    }
    left ^= subkeys[16];
    right ^= subkeys[17];
    // Both the returned pair and the rewritten block put right before left.
    int[] result = new int[] { right, left };
    block[0] = (char)(right >>> 16);
    block[1] = (char)right;
    block[2] = (char)(left >>> 16);
    block[3] = (char)left;
    if (!encrypt)
        reverseKeyOrder(subkeys);
    return result;
  }

  public static void reverseKeyOrder(int[] subkeys) {
    for (int j = 0; j < subkeys.length / 2; j++) {
      int i = subkeys[j];
      subkeys[j] = subkeys[(subkeys.length - j - 1)];
      subkeys[(subkeys.length - j - 1)] = i;
    }
  }

  /**
   * Combines four 8-bit slices of value from the shared onFlightDataSuccess tables as ((T0 + T1) ^
   * T2) + T3.
   */
  public static int substitute(int value)
  {
      isUiRunningTest tables = isUiRunningTest.IFlightDataCallback$Stub$Proxy;
      return (tables.onFlightDataSuccess[0][(value >>> 24)]
              + tables.onFlightDataSuccess[1][(value >>> 16 & 0xFF)]
           ^ tables.onFlightDataSuccess[2][(value >>> 8 & 0xFF)])
              + tables.onFlightDataSuccess[3][(value & 0xFF)];
  }

}
