/*
 * Runs one 64-bit block, given as two 32-bit halves, through a Feistel network whose round
 * function combines four 256-entry lookups from sboxes. It then XORs both halves with the last two
 * subkeys and writes them swapped into out.
 */
package e.e.a;

public final class BlockCipherCore {

    public static void processBlock(int j, int k, boolean encrypt,
            int rounds, int[] subkeys, int[][] sboxes,
            int[] out){
        // Decryption reverses the caller's subkeys array in place and restores it after the
        // rounds.
        if (!encrypt)
        {
               reverseKeyOrder(subkeys);
        }
        int round = 0;
        int n = k;
        int m = j;
        // j and k double as scratch here: m carries the left half and n the right; each round, n
        // takes the keyed left half and m takes the old right half XORed with the round function.
        while (round < rounds) {
            k = m ^ subkeys[round];
            m = k >>> 24;
            j = k >>> 16 & 0xFF;
            int c = k >>> 8 & 0xFF;
            m = sboxes[0][m] + sboxes[1][j];
            m = n ^ (sboxes[2][c] ^ m) + sboxes[3][(k & 0xFF)];
            round++;
            n = k;
        }
        // These final XORs use the last two entries whatever the value of rounds is.
        k = m ^ subkeys[(subkeys.length - 2)];
        m = n ^ subkeys[(subkeys.length - 1)];
        if (!encrypt)
        {
               reverseKeyOrder(subkeys);
        }
        out[0] = m;
        out[1] = k;
    }
    private static void reverseKeyOrder(int[] subkeys)
    {
        for (int j = 0; j < subkeys.length / 2; j++) {
            int i = subkeys[j];
            subkeys[j] = subkeys[(subkeys.length - j - 1)];
            subkeys[(subkeys.length - j - 1)] = i;
        }
    }
}
