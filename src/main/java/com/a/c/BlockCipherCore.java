/*
 * Encrypts or decrypts one 64-bit block held as two 32-bit halves; BlockDecryptingInputStream
 * calls it once per 8-byte block.
 */
package com.a.c;

public final class BlockCipherCore {
    public static void processBlock(int left, int right,
            final boolean encrypt, final int rounds,
            final int[] subkeys,
            final int[][] sboxes,
            final int[] out) {
        // Decryption reverses subkeys in place for the rounds and reverses them back before
        // returning, so the array is altered only while the call runs.
        if (!encrypt) {
            reverseKeyOrder(subkeys);
        }
        int round = 0;
        while (round < rounds) {
            int k = left ^ subkeys[round];
            int sum = sboxes[0][k >>> 24] + sboxes[1][k >>> 16 & 0xFF];
            // Precedence gives right ^ (((S0 + S1) ^ S2) + S3), with int additions wrapping mod
            // 2^32.
            left = right ^ (sboxes[2][k >>> 8 & 0xFF] ^ sum) + sboxes[3][k & 0xFF];
            round++;
            right = k;
        }
        int outLeft = subkeys[(subkeys.length - 2)] ^ left;
        int outRight = subkeys[(subkeys.length - 1)] ^ right;
        if (!encrypt) {
            reverseKeyOrder(subkeys);
        }
        // Writing right first undoes the swap that the last round left in place.
        out[0] = outRight;
        out[1] = outLeft;
    }

    private static void reverseKeyOrder(int[] subkeys) {
        for (int j = 0; j < subkeys.length / 2; j++) {
            int i = subkeys[j];
            subkeys[j] = subkeys[(subkeys.length - j - 1)];
            subkeys[(subkeys.length - j - 1)] = i;
        }
    }
}
