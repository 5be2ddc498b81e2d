/*
 * Encrypts and decrypts byte arrays with one secret key held in a final static field. Each call
 * builds a fresh SecretKeySpec and Cipher, and the algorithm and transformation names come from
 * rp_k at run time. The static initializer sets xorKey through rp_init, which rp_k reads for every
 * character. Listed crypto exceptions are printed and turned into a null return, so callers must
 * treat null as failure.
 */
package aero.panasonic.inflight.services.security;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * InFlightCipher is a class for encrypting / decrypting data
 */
class InFlightCipher {

    private static long xorKey;
    /**
     * Assigned once in the static block, and the same key is used for both directions.
     */
    private static final byte[] key;

    static {
        rp_init();
        key = new byte[]{};
    }

    /**
     * Encrypter
     *
     * @param plainText Sensitive data
     * @return Encrypted data
     */
    public static byte[] encrypt(byte[] plainText) {

        try {
            // rp_k produces both the key algorithm name and the Cipher transformation name, and
            // intern returns the canonical String instance for each.
            final SecretKeySpec ks = new SecretKeySpec(key, rp_k("").intern());
            final Cipher c = Cipher.getInstance(rp_k("").intern());
            c.init(Cipher.ENCRYPT_MODE, ks);

            return c.doFinal(plainText);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions.
        return null;
    }

    /**
     * Decrypter
     *
     * @param cipherText CipherText
     */
    public static byte[] decrypt(byte[] cipherText) {

        try {
            final SecretKeySpec ks = new SecretKeySpec(key, rp_k("").intern());
            final Cipher c = Cipher.getInstance(rp_k("").intern());
            c.init(Cipher.DECRYPT_MODE, ks);

            return c.doFinal(cipherText);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes an obfuscated string; the first char is the seed.
     */
    private static String rp_k(String o) {
        final char[] in = o.toCharArray();
        final char lord = in[0];
        final char[] dead = new char[in.length - 1];
        for (int i = 1; i < in.length; i++) {
            // Output character i-1 is input character i XORed with i times the first character and
            // with xorKey. The char cast keeps 16 bits, so the result is one character shorter
            // than the input.
            dead[i - 1] = (char) ((in[i] ^ i * lord) ^ xorKey);
        }

        return new String(dead);
    }

    /**
     * Package-visible, and calling it again only reassigns the same value.
     */
    static void rp_init(){
        xorKey = -2610544690305218895L;
    }
}
