package app.secure.ui;

import java.math.BigInteger;

/**
 * Each instance runs one numbered setup step on its own thread. startWorkers orders the steps, and
 * decrypt then uses the resulting AES-128 tables and key schedule to XOR strings with a keystream.
 */
public class CipherWorker extends Thread {
    private final int x;
    /**
     * Slots: 0 is the S-box, 1 to 4 the round tables, 5 the expanded key words, 6 the four-word
     * starting block, and 7 the stack depth that decrypt reads; null means setup has not begun.
     */
    private static volatile Object[] sharedState;
    /**
     * Single-slot handoff between steps 7 and 8, always used under its own monitor: null means
     * empty, step 8 fills it and step 7 empties it.
     */
    private static final BigInteger[] mailbox = new BigInteger[1];

    CipherWorker(int x) {
        this.x = x;
    }

    @Override
    public void run() {
        runStep(x, null);
    }

    /**
     * Steps 1, 3 and 5 call 2, 5 and 6 directly on the same thread, so those pairs always run back
     * to back; unknown step numbers do nothing.
     */
    private static final void runStep(int step, Object arg) {
        switch (step) {
            case 0: {
                // Allocates the arrays that later steps fill in place; slots 5 to 7 stay null
                // until step 5, step 4 and locateCaller set them.
                sharedState = new Object[]{new byte[256], new int[256], new int[256], new int[256], new int[256], null, null, null};
                break;
            }
            case 1: {
                int[] ilog = new int[256];
                int i = 1;
                for (int j = 0; j < 256; j++) {
                    ilog[j] = i;
                    // Multiplies i by 3 in GF(2^8) modulo 0x11b: i<<1 doubles, the masked 0x11b
                    // reduces when bit 7 was set, and the XOR with i adds i, so ilog[j] is 3^j,
                    // giving 1, 3, 5, 15, 17.
                    i ^= (i << 1) ^ (-(i >>> 7) & 0x11b);
                }
                runStep(2, ilog);
                break;
            }
            case 2: {
                byte[] sbox = (byte[]) sharedState[0];
                // Zero has no inverse, so its entry is set directly.
                sbox[0] = 0x63;
                int[] ilog = (int[]) arg;
                for (int i = 0; i < 255; i++) {
                    // ilog[255-i] is 3^(255-i), the inverse of 3^i, because 3^255 is 1.
                    int inv = ilog[255 - i];
                    int b = inv | (inv << 8);
                    // Copying the byte into bits 8 to 15 makes each right shift act as an 8-bit
                    // rotation; XORing the byte with four rotations is the affine step, and the
                    // cast below keeps the low 8 bits.
                    b ^= (b >> 4) ^ (b >> 5) ^ (b >> 6) ^ (b >> 7);
                    sbox[ilog[i]] = (byte) (b ^ 0x63);
                }
                int[] TE0 = (int[]) sharedState[1];
                int[] TE1 = (int[]) sharedState[2];
                int[] TE2 = (int[]) sharedState[3];
                int[] TE3 = (int[]) sharedState[4];

                for (int i = 0; i < 256; i++) {
                    int s = sbox[i] & 0xff;
                    int s2 = s << 1;
                    s2 ^= (-(s >>> 7) & 0x11b);
                    int s3 = s2 ^ s;
                    // s2 is 2s reduced by 0x11b and s3 is 3s; te0 packs one MixColumns column as a
                    // little-endian word, for example s=0x80 gives s2=0x1b and s3=0x9b.
                    int te0 = (s3 << 24) ^ (s << 16) ^ (s << 8) ^ s2;

                    te0 = te0 & 0xffffffff;
                    TE0[i] = te0;
                    // TE1 to TE3 are te0 rotated left by 8, 16 and 24 bits, so each byte position
                    // gets its own table.
                    TE1[i] = te0 << 8 | te0 >>> 24;
                    TE2[i] = te0 << 16 | te0 >>> 16;
                    TE3[i] = te0 << 24 | te0 >>> 8;
                }
                break;
            }
            case 3: {
                String token1 = "";

                char[] tokenChars1 = token1.toCharArray();
                byte[] token1Bytes = new byte[tokenChars1.length * 2];

                // Each char becomes two bytes, low byte first, so each array is twice its string's
                // length.
                for (int i = 0; i < tokenChars1.length; i++) {
                    token1Bytes[i * 2] = (byte) (tokenChars1[i] & 0xFF);
                    token1Bytes[i * 2 + 1] = (byte) ((tokenChars1[i] & 0xFF00) >> 8);
                }

                String token2 = "";


                char[] tokenChars2 = token2.toCharArray();
                byte[] token2Bytes = new byte[tokenChars2.length * 2];

                for (int i = 0; i < tokenChars2.length; i++) {
                    token2Bytes[i * 2] = (byte) (tokenChars2[i] & 0xFF);
                    token2Bytes[i * 2 + 1] = (byte) ((tokenChars2[i] & 0xFF00) >> 8);
                }

                byte[] key = new byte[16];
                try {
                    // Each key byte is read from token1Bytes at an index taken as an unsigned byte
                    // from token2Bytes.
                    key[0] = token1Bytes[token2Bytes[60] & 0xff];
                    key[1] = token1Bytes[token2Bytes[63] & 0xff];
                    key[2] = token1Bytes[token2Bytes[158] & 0xff];
                    key[3] = token1Bytes[token2Bytes[128] & 0xff];
                    key[4] = token1Bytes[token2Bytes[214] & 0xff];
                    key[5] = token1Bytes[token2Bytes[98] & 0xff];
                    key[6] = token1Bytes[token2Bytes[186] & 0xff];
                    key[7] = token1Bytes[token2Bytes[224] & 0xff];
                } catch (Exception ignored) {
                } finally {
                    // An exception among the first eight picks is ignored and leaves the unset
                    // ones zero, yet these eight still run; an exception here leaves runStep, and
                    // step 5 is never reached.
                    key[8] = token1Bytes[token2Bytes[123] & 0xff];
                    key[9] = token1Bytes[token2Bytes[36] & 0xff];
                    key[10] = token1Bytes[token2Bytes[21] & 0xff];
                    key[11] = token1Bytes[token2Bytes[107] & 0xff];
                    key[12] = token1Bytes[token2Bytes[47] & 0xff];
                    key[13] = token1Bytes[token2Bytes[96] & 0xff];
                    key[14] = token1Bytes[token2Bytes[225] & 0xff];
                    key[15] = token1Bytes[token2Bytes[55] & 0xff];
                }
                // Key expansion runs on this same thread, so once startWorkers joins worker 3,
                // slot 5 holds all 44 words.
                runStep(5, key);
                break;
            }
            case 4: {
                int[] iv = new int[4];
                iv[0] = (0);
                iv[1] = (0);
                iv[2] = (0);
                iv[3] = (0);

                long currentTimeMillis = System.currentTimeMillis();
                // Subtraction binds before the shift and the shift before &, so j is the sign bit
                // of Long.MAX_VALUE minus now; for any now of zero or more, j is 0 and iv[2] stays
                // zero.
                long j = Long.MAX_VALUE - currentTimeMillis >> 63 & 1;
                iv[2] = iv[2] ^ (int) j;
                // Steps 7 and 8 later XOR into words 0 and 1 of this same array.
                sharedState[6] = iv;
                break;
            }
            case 5: {
                byte[] kb = (byte[]) arg;
                // 44 words: eleven four-word round keys for ten rounds.
                int[] w = new int[(4 + 6 + 1) * 4];

                int i = 0, j = 0;
                try {
                    while (j < 4 * 4) {
                        // (i>>2)*4+(i&3) equals i, and the bytes are packed little-endian; the top
                        // byte needs no mask because the shift by 24 drops its sign-extended bits.
                        w[(i >> 2) * 4 + (i & 3)] = (kb[j] & 255) | ((kb[j + 1] & 255) << 8) | ((kb[j + 2] & 255) << 16) | ((kb[j + 3]) << 24);
                        j += 4;
                        i++;
                    }
                } catch (Exception ignored) {
                }
                sharedState[5] = w;
                runStep(6, null);
                break;
            }
            case 6: {
                int[] rcon = new int[30];
                int r = 1;
                for (int i = 0; i < 30; i++) {
                    rcon[i] = r;
                    // Doubling in GF(2^8) gives 1, 2, 4 and so on up to 0x80, then 0x1b and 0x36;
                    // only the first ten are read.
                    r = (r << 1) ^ (-(r >>> 7) & 0x11b);
                }
                int[] w = (int[]) sharedState[5];
                byte[] sbox = (byte[]) sharedState[0];
                int t;

                // + binds before <<, so m is 11<<2 = 44, the length of w.
                int m = 10 + 1 << 2;
                for (int i1 = 4; i1 < m; i1++) {
                    t = w[((i1 - 1) >> 2) * 4 + ((i1 - 1) & 3)];
                    if ((i1 % 4) == 0) {
                        // With little-endian words, rotating right by 8 moves the first byte to
                        // the end, as RotWord does, and rcon lands in the first byte; i1=4 uses
                        // rcon[0]=1.
                        t = subWord(sbox, rotateRight(t, 8)) ^ rcon[(i1 / 4) - 1];
                    }
                    // Each word is the word four places back XOR t, so w fills in place from the
                    // four key words.
                    w[(i1 >> 2) * 4 + (i1 & 3)] = w[((i1 - 4) >> 2) * 4 + ((i1 - 4) & 3)] ^ t;
                }
                break;
            }
            case 7: {
                final BigInteger N = new BigInteger("", 16);
                final BigInteger d = new BigInteger("", 36);
                BigInteger height = new BigInteger("", 36);
                BigInteger width = new BigInteger("", 36);
                BigInteger x = new BigInteger("", 36);

                // Four rounds, each taking one value from step 8 through mailbox, so this thread
                // cannot finish until step 8 has posted four times.
                for (int i = 0; i < 4; i++) {
                    for (int j = 0; j < 8; j++) {
                        height = height.add(width).xor(x).modPow(N, d);
                    }
                    synchronized (mailbox) {
                        // Looping on the slot means the 5000 ms timeout only forces a recheck, and
                        // an early wakeup never reads null.
                        while (mailbox[0] == null) {
                            try {
                                mailbox.wait(5000L);
                            } catch (InterruptedException e) {
                                throw rethrow(e);
                            }
                        }
                        width = width.xor(mailbox[0]);
                        // Emptying the slot lets step 8 post its next value.
                        mailbox[0] = null;
                    }
                }
                final int[] vars = (int[]) sharedState[6];
                // Only the low 32 bits of height reach the block; decrypt sees this write after
                // startWorkers joins this thread.
                vars[0] = vars[0] ^ height.intValue();
                break;
            }
            case 8: {
                final BigInteger N = new BigInteger("", 16);
                final BigInteger d = new BigInteger("", 36);
                BigInteger height = new BigInteger("", 36);
                BigInteger width = new BigInteger("", 36);
                BigInteger x = new BigInteger("", 36);

                for (int i2 = 0; i2 < 4; i2++) {
                    for (int i = 0; i < 8; i++) {
                        height = height.add(width).xor(x).modPow(N, d);
                    }
                    while (true) {
                        Thread.yield();
                        synchronized (mailbox) {
                            // Posts only into an empty slot, so no value is overwritten before
                            // step 7 takes it; while the slot is full, the lock is released and
                            // the thread yields, then retries.
                            if (mailbox[0] == null) {
                                mailbox[0] = height;
                                mailbox.notifyAll();
                                break;
                            }
                            mailbox.notifyAll();
                        }
                    }
                }
                final int[] vars = (int[]) sharedState[6];
                // Step 7 writes word 0 and this step writes word 1, so the two threads never touch
                // the same element.
                vars[1] = vars[1] ^ height.intValue();
                break;
            }
        }
    }

    /**
     * The empty loop runs its update clause once: b starts at 0, so the test passes, the update
     * rotates n right by distance into distance, b becomes 0 & anything and then 1, and the test
     * fails, so the result equals Integer.rotateRight(n, distance).
     */
    private static final int rotateRight(int n, int distance) {
        int b = 0;
        for (int i = b + distance << 24, a = 3;
             b == 0;
             a = 0, distance = n >>> distance | n << -distance, b = a & -(b + i >> 31), b++, a = 0, n += i) ;
        return distance;
    }

    /**
     * Replaces each byte of word with its S-box entry in the same position; the top byte needs no
     * mask because the shift by 24 drops its sign bits.
     */
    private static final int subWord(byte[] sbox, int word) {
        try {
            int i = word & 0xff;
            return (sbox[i] & 0xff)
                    | ((sbox[word >> 8 & 0xff] & 0xff) << 8) | ((sbox[word >> 16 & 0xff] & 0xff) << 16)
                    | (sbox[word >> 24 & 0xff] << 24);
        } catch (Throwable e) {
            int m = (sbox[10] << 16);
            try {
                return (sbox[word & 0x7f] >> 8);
            } catch (Throwable e2) {
            }
            return m;
        }
    }

    /**
     * Step 0 must allocate before anything writes. Worker 1's S-box is needed by key expansion, so
     * it is joined first. Workers 3 and 4 fill different slots and may overlap. Workers 7 and 8
     * need slot 6 from worker 4 and must run together, because each blocks on the other through
     * mailbox.
     */
    private static final void startWorkers() {
        runStep(0, null);
        locateCaller();

        final CipherWorker H_worker = new CipherWorker(1);
        H_worker.start();
        try {
            H_worker.join();
        } catch (InterruptedException e) {
            throw rethrow(e);
        }
        CipherWorker I_worker = new CipherWorker(3);
        I_worker.start();

        CipherWorker J_worker = new CipherWorker(4);
        J_worker.start();
        try {
            I_worker.join();
        } catch (InterruptedException e) {
            throw rethrow(e);
        }
        try {
            J_worker.join();
        } catch (InterruptedException e) {
            throw rethrow(e);
        }

        final CipherWorker K_wooker = new CipherWorker(7);
        final CipherWorker L_wooker = new CipherWorker(8);
        K_wooker.start();
        L_wooker.start();
        try {
            K_wooker.join();
        } catch (InterruptedException e) {
            throw rethrow(e);
        }
        try {
            L_wooker.join();
        } catch (InterruptedException e) {
            throw rethrow(e);
        }
    }

    // Stores the stack depth of the frame whose class and method name hash matches; else the caller of decrypt.
    private static final void locateCaller() {
        try {
            int hashName = 864325892;
            sharedState[7] = 2;
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            for (int r = 1, len = stackTrace.length; r < len; r++) {
                final StringBuilder k = new StringBuilder();
                try {
                    k.append(stackTrace[r].getClassName())
                            .append(stackTrace[r].getMethodName());
                } catch (Exception e) {
                    sharedState[7] = 4;
                } finally {
                    // Done in finally, so the hash is still compared when reading the frame
                    // throws.
                    if (k.toString().hashCode() == hashName) {
                        sharedState[7] = r;
                        return;
                    }
                }
            }
        } catch (Exception e) {
            sharedState[7] = 3;
        }
    }

    /**
     * XOR makes the same call turn plaintext into ciphertext and back. The keystream is seeded
     * from the class and method name at the stored stack depth, so the same input read from
     * another call site gives different chars.
     */
    public static final String decrypt(Object enc) {
        if (sharedState == null) {
            startWorkers();
        }
        // The depth was measured inside locateCaller's stack but is applied here to this method's
        // own trace.
        String pktStackTrace = Thread.currentThread().getStackTrace()[(Integer) sharedState[7]].getClassName() + Thread.currentThread().getStackTrace()[(Integer) sharedState[7]].getMethodName();
        int seed = pktStackTrace.hashCode();
        {
            int[] subkeysAux = (int[]) sharedState[6];
            int s0 = seed ^ subkeysAux[0];
            int s1 = seed ^ subkeysAux[1];
            int s2 = seed ^ subkeysAux[2];
            int s3 = seed ^ subkeysAux[3];
            int[] subkeys = (int[]) sharedState[5];
            int[] TE0 = (int[]) sharedState[1];
            int[] TE1 = (int[]) sharedState[2];
            int[] TE2 = (int[]) sharedState[3];
            int[] TE3 = (int[]) sharedState[4];
            byte[] sbox = (byte[]) sharedState[0];

            // A null enc fails at toCharArray and a non-String fails at the cast, both before the
            // try below.
            char[] chars = ((String) enc).toCharArray();

            try {
                int l = chars.length;

                for (int i = 0; i < l; i++) {
                    // every 8 chars the block is encrypted again and used as the next keystream
                    if ((i % 8) == 0) {
                        // Initial AddRoundKey with words 0 to 3.
                        int i0 = s0 ^ subkeys[0];
                        int i1 = s1 ^ subkeys[1];
                        int i2 = s2 ^ subkeys[2];
                        int i3 = s3 ^ subkeys[3];
                        int r = 4, rk = 4;
                        int t0 = 0, t1 = 0, t2 = 0, t3 = 0;
                        // (10/2+1)<<1 is 12, so r takes 4, 6, 8 and 10 with two rounds per pass: 8
                        // rounds using words 4 to 35.
                        for (; r < (10 / 2 + 1) << 1; r++) {
                            t0 = TE0[i0 & 255] ^ TE1[i1 >> 8 & 255] ^ TE2[i2 >> 16 & 255] ^ TE3[i3 >>> 24] ^ subkeys[rk++];
                            t1 = TE0[i1 & 255] ^ TE1[i2 >> 8 & 255] ^ TE2[i3 >> 16 & 255] ^ TE3[i0 >>> 24] ^ subkeys[rk++];
                            t2 = TE0[i2 & 255] ^ TE1[i3 >> 8 & 255] ^ TE2[i0 >> 16 & 255] ^ TE3[i1 >>> 24] ^ subkeys[rk++];
                            t3 = TE0[i3 & 255] ^ TE1[i0 >> 8 & 255] ^ TE2[i1 >> 16 & 255] ^ TE3[i2 >>> 24] ^ subkeys[rk++];

                            r++;

                            i0 = TE0[t0 & 255] ^ TE1[t1 >> 8 & 255] ^ TE2[t2 >> 16 & 255] ^ TE3[t3 >>> 24] ^ subkeys[rk++];
                            i1 = TE0[t1 & 255] ^ TE1[t2 >> 8 & 255] ^ TE2[t3 >> 16 & 255] ^ TE3[t0 >>> 24] ^ subkeys[rk++];
                            i2 = TE0[t2 & 255] ^ TE1[t3 >> 8 & 255] ^ TE2[t0 >> 16 & 255] ^ TE3[t1 >>> 24] ^ subkeys[rk++];
                            i3 = TE0[t3 & 255] ^ TE1[t0 >> 8 & 255] ^ TE2[t1 >> 16 & 255] ^ TE3[t2 >>> 24] ^ subkeys[rk++];
                        }

                        // Ninth full round, using words 36 to 39.
                        t0 = TE0[i0 & 255] ^ TE1[i1 >> 8 & 255] ^ TE2[i2 >> 16 & 255] ^ TE3[i3 >>> 24] ^ subkeys[rk++];
                        t1 = TE0[i1 & 255] ^ TE1[i2 >> 8 & 255] ^ TE2[i3 >> 16 & 255] ^ TE3[i0 >>> 24] ^ subkeys[rk++];
                        t2 = TE0[i2 & 255] ^ TE1[i3 >> 8 & 255] ^ TE2[i0 >> 16 & 255] ^ TE3[i1 >>> 24] ^ subkeys[rk++];
                        t3 = TE0[i3 & 255] ^ TE1[i0 >> 8 & 255] ^ TE2[i1 >> 16 & 255] ^ TE3[i2 >>> 24] ^ subkeys[rk++];

                        // The last round has no MixColumns, only S-box bytes in shifted order plus
                        // words 40 to 43. The output replaces s0 to s3, so each block is the
                        // encryption of the previous one.
                        s0 = sbox[t0 & 0xff] & 0xff
                                ^ ((sbox[t1 >> 8 & 0xff] & 0xff) << 8)
                                ^ ((sbox[t2 >> 16 & 0xff] & 0xff) << 16)
                                ^ (sbox[t3 >>> 24] << 24)
                                ^ subkeys[rk++];
                        s1 = sbox[t1 & 0xff] & 0xff
                                ^ ((sbox[t2 >> 8 & 0xff] & 0xff) << 8)
                                ^ ((sbox[t3 >> 16 & 0xff] & 0xff) << 16)
                                ^ (sbox[t0 >>> 24] << 24)
                                ^ subkeys[rk++];
                        s2 = sbox[t2 & 0xff] & 0xff
                                ^ ((sbox[t3 >> 8 & 0xff] & 0xff) << 8)
                                ^ ((sbox[t0 >> 16 & 0xff] & 0xff) << 16)
                                ^ (sbox[t1 >>> 24] << 24)
                                ^ subkeys[rk++];
                        s3 = sbox[t3 & 0xff] & 0xff
                                ^ ((sbox[t0 >> 8 & 0xff] & 0xff) << 8)
                                ^ ((sbox[t1 >> 16 & 0xff] & 0xff) << 16)
                                ^ (sbox[t2 >>> 24] << 24)
                                ^ subkeys[rk++];
                    }
                    try {
                        // Each word yields two chars, high half first; for i=5 the char is XORed
                        // with the low 16 bits of s2.
                        switch (i % 8) {
                            case 0: {
                                chars[i] ^= (char) (s0 >> 16);
                                break;
                            }
                            case 1: {
                                chars[i] ^= (char) s0;
                                break;
                            }
                            case 2: {
                                chars[i] ^= (char) (s1 >> 16);
                                break;
                            }
                            case 3: {
                                chars[i] ^= (char) s1;
                                break;
                            }
                            case 4: {
                                chars[i] ^= (char) (s2 >> 16);
                                break;
                            }
                            case 5: {
                                chars[i] ^= (char) s2;
                                break;
                            }
                            case 6: {
                                chars[i] ^= (char) (s3 >> 16);
                                break;
                            }
                            case 7: {
                                chars[i] ^= (char) s3;
                                break;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception e) {
            }
            // If a block computation threw, the chars from that point on keep their input values.
            return new String(chars);
        }
    }

    public static final String decode(Object enc) {
        // This alias adds a stack frame, so the frame that decrypt hashes is one call further in
        // than for a direct call, which can change the keystream.
        return decrypt(enc);
    }

    public static final String text(Object enc) {
        return decrypt(enc);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original exception is thrown as is; the return type
        // exists only so callers can write throw rethrow(e).
        throw (T) thrown;
    }
}
