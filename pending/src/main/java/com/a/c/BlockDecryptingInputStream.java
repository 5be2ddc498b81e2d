/*
 * Decrypts a stream of 8-byte cipher blocks and serves the plaintext through the InputStream read
 * methods. Every read path first calls refillBuffer, which, once the current block is used up,
 * reads the next 8 bytes and decrypts them in place with decryptBlock. It then reads one byte
 * further to learn whether that block is the last. In mode 2, blocks are chained through iv and
 * nextIv. The padding byte of the last block trims how many of its bytes are returned.
 */
package com.a.c;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BlockDecryptingInputStream extends FilterInputStream {
    final private int rounds;

    public BlockDecryptingInputStream(
        final InputStream in,
        final int[] key,
        final byte[] initVector,
        final int rounds, final boolean variant,
        final int mode) throws IOException {
        super(in);

        // Clamps the round count to 3..16, so 20 becomes 16 and 1 becomes 3; the clamped value is
        // what the cipher and every block use.
        this.rounds = Math.min(Math.max(rounds, 3), 16);
        this.block = new byte[8];
        this.iv = new byte[8];
        this.cipherOut = new int[2];
        // Integer.MAX_VALUE marks that no byte has been read ahead yet, since in.read() only
        // returns -1..255.
        this.nextBlockSize = Integer.MAX_VALUE;
        this.nextIv = new byte[8];
        // With both set to 8, the first read sees a used-up buffer and loads a block.
        this.bufferPos = 8;
        this.bufferLimit = 8;
        this.mode = mode;
        // Only mode 2 reads initVector, which must then hold at least 8 bytes.
        if (mode == 2)
            System.arraycopy(initVector, 0, iv, 0, 8);
        this.cipher = new previous(key, this.rounds, true, variant);
    }

    @Override
    public final int read() throws IOException {
        refillBuffer();
        int i = this.bufferPos;
        if (i >= this.bufferLimit)
            return -1;
        byte[] buf = this.block;
        this.bufferPos = (i + 1);
        // Masking returns a byte such as 0xF0 as 240 rather than -16, so it cannot be confused
        // with end of stream.
        return buf[i] & 0xFF;
    }

    /**
     * Copies byte by byte through the same buffer as read(). It returns len when filled, -1 when
     * nothing was copied, and otherwise the count copied: len 10 with 4 bytes left gives 10 -
     * (off+10 - (off+4)) = 4.
     */
    public final int read(final byte[] b, final int off, final int len)
            throws IOException {
        int j = off + len;
        int i;
        for (i = off; ; i++) {
            if (i >= j)
                return len;
            refillBuffer();
            int k = bufferPos;
            if (k >= bufferLimit)
                break;
            byte[] buf = this.block;
            this.bufferPos = (k + 1);
            b[i] = buf[k];
        }
        if (i == off)
            return -1;
        return len - (j - i);
    }

    /**
     * Decrypts and discards one byte at a time, stops at end of stream, and returns the number
     * actually skipped.
     */
    public final long skip(final long l) throws IOException {
        long l2;
        for (l2 = 0L; ; l2++) {
            if (l2 >= l)
                return l2;
            if (read() == -1)
                break;
        }
        return l2;
    }

    public final boolean markSupported() {
        return false;
    }

    /**
     * Refills first, so it may block on the underlying stream, and counts only what is left in the
     * current decrypted block.
     */
    public final int available() throws IOException {
        refillBuffer();
        return this.bufferLimit - this.bufferPos;
    }

    private void decryptBlock() {
        // mode 2 chains blocks: each plaintext block is XORed with the previous ciphertext block
        if (this.mode == 2)
            System.arraycopy(this.block, 0, this.nextIv, 0, this.block.length);
        // Packs bytes 0-3 big-endian, e.g. 01 02 03 04 gives 0x01020304; each shift is masked
        // because bytes sign-extend when widened to int.
        int i = this.block[0];
        int j = this.block[1];
        int left = 0x0 | i << 24 & 0xFF000000 | j << 16 & 0xFF0000
                | this.block[2] << 8 & 0xFF00 | this.block[3] & 0xFF;
        int m = this.block[4];
        int n = this.block[5];
        int right = 0x0 | m << 24 & 0xFF000000 | n << 16 & 0xFF0000
                | this.block[6] << 8 & 0xFF00 | this.block[7] & 0xFF;
        // encrypt is false, so processBlock runs the subkeys in reverse; the two 32-bit halves
        // come back in cipherOut.
        BlockCipherCore.processBlock(left, right, false, this.rounds,
                this.cipher.getAttendantCall, this.cipher.setSystemEventListener,
                this.cipherOut);
        int i1 = this.cipherOut[0];
        int i2 = this.cipherOut[1];
        this.block[0] = (byte)(i1 >> 24);
        this.block[1] = (byte)(i1 >> 16);
        this.block[2] = (byte)(i1 >> 8);
        this.block[3] = (byte)i1;
        this.block[4] = (byte)(i2 >> 24);
        this.block[5] = (byte)(i2 >> 16);
        this.block[6] = (byte)(i2 >> 8);
        this.block[7] = (byte)i2;
        if (this.mode == 2) {
            for (int i4 = 0; i4 < 8; i4++) {
                byte[] buf = this.block;
                buf[i4] = (byte)(buf[i4] ^ this.iv[i4]);
            }
            System.arraycopy(this.nextIv, 0, this.iv, 0, this.nextIv.length);
        }
    }

    private int refillBuffer() throws IOException {
        if (this.nextBlockSize == Integer.MAX_VALUE) {
            this.nextBlockSize = in.read();
        }
        if (this.bufferPos == 8) {
            // The byte already read ahead is this block's first byte, so only 7 more are read
            // below; a short block throws IllegalStateException.
            this.block[0] = (byte)this.nextBlockSize;
            if (this.nextBlockSize < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int i = 1;
            while (i < 8) {
                int j = in.read(this.block, i, 8 - i);
                if (j <= 0) {
                    break;
                }
                i += j;
            }
            if (i < 8) {
                throw new IllegalStateException("unexpected block size");
            }
            decryptBlock();
            // Reading ahead tells whether this block is the last, since -1 means end of stream.
            this.nextBlockSize = in.read();
            this.bufferPos = 0;
            int limit = 8;
            // the last block's final byte holds the padding length
            if (this.nextBlockSize < 0) {
                // A last block ending in byte 3 gives limit 5, so only its first 5 plaintext bytes
                // are returned.
                limit -= this.block[7] & 0xFF;
            }
            this.bufferLimit = limit;
        }

        return this.bufferLimit;
    }

    private final int[] cipherOut;
    private previous cipher;
    private byte[] iv;
    private byte[] nextIv;
    private int mode;
    /**
     * The byte read ahead of the current block: -1 at end of stream, or Integer.MAX_VALUE before
     * the first read-ahead.
     */
    private int nextBlockSize;
    private byte[] block;
    /**
     * The next byte to return from block; 8 means the block is used up.
     */
    private int bufferPos;
    private int bufferLimit;
}
