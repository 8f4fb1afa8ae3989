/*
 * Transforms a string by XORing each char with a keystream from an AES-style block cipher whose
 * output is fed back as the next block's input, starting from a key XORed with the hash of one
 * stack frame's class and method name. decrypt lazily calls initAll, which fills the shared
 * cipherState array through numbered dispatch steps, several of them on their own Strings threads.
 * The start and join order in initAll makes each step read only slots that an earlier step has
 * finished writing.
 */
package unnamed;

import java.math.BigInteger;

public class Strings extends Thread {

    // Stores the index of the stack frame whose class and method name hash to the expected value; else the caller of decrypt
    private static final void captureCallerIndex() {
        // Index 2 is kept when no frame matches; 4 marks a failure building a frame name, 3 a
        // failure reading the stack. The value is stored boxed, and decrypt unboxes it with an
        // Integer cast.
        Strings.cipherState[7] = 2;
        try {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            int len = ste.length;
            for (int i = 1; i < len; i++) {
                StringBuilder sb = new StringBuilder();
                try {
                    sb.append(ste[i].getClassName()).append(ste[i].getMethodName());
                } catch (Exception e) {
                    Strings.cipherState[7] = 4;
                } finally {
                    // Tested in finally so a frame is still checked when appending failed; the
                    // first matching frame from index 1 upward wins.
                    if (sb.toString().hashCode() == -898999881) {
                        Strings.cipherState[7] = i;
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Strings.cipherState[7] = 3;
        }
    }


    /**
     * Each char is XORed with a keystream value, so running this on its own output with the same
     * frame at the stored index restores the input.
     */
    static final String decrypt(Object str) {
        // Setup runs on first use; later calls reuse the tables in cipherState.
        if (Strings.cipherState == null) {
            Strings.initAll();
        }
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        // Uses the frame at the stored index in this call's own stack, so the keystream depends on
        // which class and method sit at that depth.
        int h = (ste[((Integer) Strings.cipherState[7]).intValue()].getClassName() + ste[((Integer) Strings.cipherState[7]).intValue()].getMethodName()).hashCode();
        int[] key = (int[]) Strings.cipherState[6];
        // The starting state is the key words XOR that hash; it is overwritten per block, so each
        // block's cipher output becomes the next block's input.
        int r0 = h ^ key[0];
        int r1 = h ^ key[1];
        int r2 = key[2] ^ h;
        int r3 = h ^ key[3];
        int[] kw = (int[]) Strings.cipherState[5];
        int[] t0 = (int[]) Strings.cipherState[1];
        int[] t1 = (int[]) Strings.cipherState[2];
        int[] t2 = (int[]) Strings.cipherState[3];
        int[] t3 = (int[]) Strings.cipherState[4];
        byte[] sbox = (byte[]) Strings.cipherState[0];
        // Works on a fresh char array; str must be a String or the cast throws before the try.
        char[] cc = ((String) str).toCharArray();
        try {
            int len = cc.length;
            int index = 0;
            while (index < len) {
                if (index % 8 == 0) {
                    // Encrypt the running state once per 8 chars to get the next keystream block
                    int s0 = r0 ^ kw[0];
                    int s1 = r1 ^ kw[1];
                    int s2 = r2 ^ kw[2];
                    int s3 = r3 ^ kw[3];
                    int r;
                    // r takes 4, 12, 20 and 28, two full rounds each with kw[4..35]; it leaves the
                    // loop at 36 for the ninth round below.
                    for (r = 4; r < 36; r += 8) {
                        int u0 = t0[s0 & 255] ^ t1[(s1 >> 8) & 255] ^ t2[(s2 >> 16) & 255] ^ t3[s3 >>> 24] ^ kw[r];
                        int u1 = t0[s1 & 255] ^ t1[(s2 >> 8) & 255] ^ t2[(s3 >> 16) & 255] ^ t3[s0 >>> 24] ^ kw[r + 1];
                        int u2 = t0[s2 & 255] ^ t1[(s3 >> 8) & 255] ^ t2[(s0 >> 16) & 255] ^ t3[s1 >>> 24] ^ kw[r + 2];
                        int u3 = t0[s3 & 255] ^ t1[(s0 >> 8) & 255] ^ t2[(s1 >> 16) & 255] ^ t3[s2 >>> 24] ^ kw[r + 3];
                        s0 = t0[u0 & 255] ^ t1[(u1 >> 8) & 255] ^ t2[(u2 >> 16) & 255] ^ t3[u3 >>> 24] ^ kw[r + 4];
                        s1 = t0[u1 & 255] ^ t1[(u2 >> 8) & 255] ^ t2[(u3 >> 16) & 255] ^ t3[u0 >>> 24] ^ kw[r + 5];
                        s2 = t0[u2 & 255] ^ t1[(u3 >> 8) & 255] ^ t2[(u0 >> 16) & 255] ^ t3[u1 >>> 24] ^ kw[r + 6];
                        s3 = t0[u3 & 255] ^ t1[(u0 >> 8) & 255] ^ t2[(u1 >> 16) & 255] ^ t3[u2 >>> 24] ^ kw[r + 7];
                    }
                    int u0 = t0[s0 & 255] ^ t1[(s1 >> 8) & 255] ^ t2[(s2 >> 16) & 255] ^ t3[s3 >>> 24] ^ kw[r];
                    int u1 = t0[s1 & 255] ^ t1[(s2 >> 8) & 255] ^ t2[(s3 >> 16) & 255] ^ t3[s0 >>> 24] ^ kw[r + 1];
                    int u2 = t0[s2 & 255] ^ t1[(s3 >> 8) & 255] ^ t2[(s0 >> 16) & 255] ^ t3[s1 >>> 24] ^ kw[r + 2];
                    int u3 = t0[s3 & 255] ^ t1[(s0 >> 8) & 255] ^ t2[(s1 >> 16) & 255] ^ t3[s2 >>> 24] ^ kw[r + 3];
                    // The last round uses the S-box alone with kw[40..43]; the top byte needs no &
                    // 255 because shifting by 24 drops its sign-extended bits.
                    r0 = ((((sbox[u0 & 255] & 255) ^ ((sbox[(u1 >> 8) & 255] & 255) << 8)) ^ ((sbox[(u2 >> 16) & 255] & 255) << 16)) ^ (sbox[u3 >>> 24] << 24)) ^ kw[r + 4];
                    r1 = ((((sbox[u1 & 255] & 255) ^ ((sbox[(u2 >> 8) & 255] & 255) << 8)) ^ ((sbox[(u3 >> 16) & 255] & 255) << 16)) ^ (sbox[u0 >>> 24] << 24)) ^ kw[r + 5];
                    r2 = ((((sbox[u2 & 255] & 255) ^ ((sbox[(u3 >> 8) & 255] & 255) << 8)) ^ ((sbox[(u0 >> 16) & 255] & 255) << 16)) ^ (sbox[u1 >>> 24] << 24)) ^ kw[r + 6];
                    r3 = ((((sbox[u3 & 255] & 255) ^ ((sbox[(u0 >> 8) & 255] & 255) << 8)) ^ ((sbox[(u1 >> 16) & 255] & 255) << 16)) ^ (sbox[u2 >>> 24] << 24)) ^ kw[r + 7];
                }
                // Each 32-bit word yields two chars, high half first: index 9 gives 9 % 8 = 1, the
                // low 16 bits of r0 in the second block. The char cast keeps only 16 bits.
                switch (index % 8) {
                    case 0:
                        cc[index] = (char) ((r0 >> 16) ^ cc[index]);
                        break;
                    case 1:
                        cc[index] = (char) (r0 ^ cc[index]);
                        break;
                    case 2:
                        cc[index] = (char) ((r1 >> 16) ^ cc[index]);
                        break;
                    case 3:
                        cc[index] = (char) (r1 ^ cc[index]);
                        break;
                    case 4:
                        cc[index] = (char) ((r2 >> 16) ^ cc[index]);
                        break;
                    case 5:
                        cc[index] = (char) (r2 ^ cc[index]);
                        break;
                    case 6:
                        cc[index] = (char) ((r3 >> 16) ^ cc[index]);
                        break;
                    case 7:
                        cc[index] = (char) (r3 ^ cc[index]);
                        break;
                }
                index++;
            }
            return new String(cc);
        } catch (Exception e) {
            return new String(cc);
        }
    }


    /**
     * Applies the S-box to each of the four bytes, byte 0 lowest; the fallback values are returned
     * only if that lookup throws.
     */
    private static final int substituteWord(byte[] sbox, int w) {
        int fallback = sbox[10] << 16;
        try {
            return (sbox[w & 255] & 255) | ((sbox[(w >> 8) & 255] & 255) << 8) | ((sbox[(w >> 16) & 255] & 255) << 16) | (sbox[(w >> 24) & 255] << 24);
        } catch (Throwable e) {
            try {
                return sbox[w & 0x7f] >> 8;
            } catch (Throwable e2) {
                return fallback;
            }
        }
    }


    /**
     * Java masks shift counts to 5 bits, so a shift of -8 acts as 24: rotateRight(0x11223344, 8)
     * gives 0x44112233.
     */
    private static final int rotateRight(int w, int shift) {
        return (w >>> shift) | (w << (-shift));
    }

    /**
     * Dispatch step this thread runs from run.
     */
    private final int mode;
    /**
     * Slots: 0 S-box, 1 to 4 round tables, 5 expanded key words, 6 four-word starting key, 7
     * caller frame index.
     */
    private static volatile Object[] cipherState;

    Strings(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        dispatch(mode, null);
    }

    /**
     * Steps 1 to 2 and 3 to 5 to 6 chain by direct call, so one thread finishes the whole chain.
     * Any throwable leaves unchecked through rethrow.
     */
    private static final void dispatch(int step, Object arg) {
        try {
            switch (step) {
                case 0:
                    // Slot 7 stays null until captureCallerIndex sets it.
                    cipherState = new Object[8];
                    cipherState[0] = new byte[256];
                    cipherState[1] = new int[256];
                    cipherState[2] = new int[256];
                    cipherState[3] = new int[256];
                    cipherState[4] = new int[256];
                    cipherState[5] = null;
                    cipherState[6] = null;
                    return;
                case 1: {
                    // Powers of 3 in GF(2^8)
                    int[] powers = new int[256];
                    int x = 1;
                    for (int i = 0; i < 256; i++) {
                        powers[i] = x;
                        // Multiplies x by 3 in GF(2^8): x XOR 2x, reduced by 283 when bit 7 was
                        // set; e.g. 1, 3, 5, 15.
                        x ^= ((x >>> 7) * 283) ^ (x << 1);
                    }
                    dispatch(2, powers);
                    return;
                }
                case 2: {
                    byte[] sbox = (byte[]) cipherState[0];
                    // Zero has no inverse and is not among the powers, so its entry is set
                    // directly.
                    sbox[0] = 99;
                    int[] powers = (int[]) arg;
                    for (int i = 0; i < 255; i++) {
                        // Since 3^255 = 1, 3^(255-i) is the inverse of 3^i; i runs 0 to 254,
                        // covering every nonzero byte once.
                        int inverse = powers[255 - i];
                        // Duplicating the byte makes the right shifts act as 8-bit rotations for
                        // the affine step; the byte cast keeps the low 8 bits.
                        int temp = inverse | (inverse << 8);
                        sbox[powers[i]] = (byte) (((((temp ^ (temp >> 4)) ^ (temp >> 5)) ^ (temp >> 6)) ^ (temp >> 7)) ^ 99);
                    }
                    int[] t0 = (int[]) cipherState[1];
                    int[] t1 = (int[]) cipherState[2];
                    int[] t2 = (int[]) cipherState[3];
                    int[] t3 = (int[]) cipherState[4];
                    for (int i = 0; i < 256; i++) {
                        int s = sbox[i] & 255;
                        // 2s in GF(2^8); the word holds bytes 2s, s, s, 3s from lowest to highest,
                        // and t1 to t3 are that word rotated left by 8, 16 and 24 bits.
                        int doubled = (s << 1) ^ ((s >>> 7) * 283);
                        int word = ((s ^ doubled) << 24) ^ (s << 16) ^ (s << 8) ^ doubled;
                        t0[i] = word;
                        t1[i] = (word << 8) | (word >>> -8);
                        t2[i] = (word << 16) | (word >>> -16);
                        t3[i] = (word << 24) | (word >>> -24);
                    }
                    return;
                }
                case 3: {
                    char[] keyChars = "".toCharArray();
                    // Each char is split little-endian into two bytes; the second string's bytes
                    // then choose which bytes of the first form the 16-byte key.
                    byte[] keyBytes = new byte[(keyChars.length * 2)];
                    for (int i = 0; i < keyChars.length; i++) {
                        keyBytes[i * 2] = (byte) (keyChars[i] & 255);
                        keyBytes[(i * 2) + 1] = (byte) ((keyChars[i] & 65280) >> 8);
                    }
                    char[] indexChars = "".toCharArray();
                    byte[] indexBytes = new byte[(indexChars.length * 2)];
                    for (int i = 0; i < indexChars.length; i++) {
                        indexBytes[i * 2] = (byte) (indexChars[i] & 255);
                        indexBytes[(i * 2) + 1] = (byte) ((indexChars[i] & 65280) >> 8);
                    }
                    byte[] keyMaterial = new byte[16];
                    // A failure among bytes 0 to 7 is swallowed and leaves the unfilled ones zero;
                    // bytes 8 to 15 are set in finally, where a failure escapes to the outer
                    // rethrow.
                    try {
                        keyMaterial[0] = keyBytes[indexBytes[173] & 255];
                        keyMaterial[1] = keyBytes[indexBytes[239] & 255];
                        keyMaterial[2] = keyBytes[indexBytes[23] & 255];
                        keyMaterial[3] = keyBytes[indexBytes[146] & 255];
                        keyMaterial[4] = keyBytes[indexBytes[197] & 255];
                        keyMaterial[5] = keyBytes[indexBytes[159] & 255];
                        keyMaterial[6] = keyBytes[indexBytes[9] & 255];
                        keyMaterial[7] = keyBytes[indexBytes[106] & 255];
                    } catch (Exception e) {
                    } finally {
                        keyMaterial[8] = keyBytes[indexBytes[143] & 255];
                        keyMaterial[9] = keyBytes[indexBytes[195] & 255];
                        keyMaterial[10] = keyBytes[indexBytes[209] & 255];
                        keyMaterial[11] = keyBytes[indexBytes[67] & 255];
                        keyMaterial[12] = keyBytes[indexBytes[210] & 255];
                        keyMaterial[13] = keyBytes[indexBytes[234] & 255];
                        keyMaterial[14] = keyBytes[indexBytes[203] & 255];
                        keyMaterial[15] = keyBytes[indexBytes[11] & 255];
                    }
                    dispatch(5, keyMaterial);
                    return;
                }
                case 4: {
                    // Zero for any ordinary clock value
                    long sign = 0 ^ ((Long.MAX_VALUE - System.currentTimeMillis()) >> 63);
                    int[] key = {0, 0, 0, 0};
                    // Only key word 2 takes a bit from the clock; steps 7 and 8 later XOR into
                    // words 0 and 1, and nothing shown writes word 3 again.
                    key[2] = key[2] ^ ((int) (sign & 1));
                    cipherState[6] = key;
                    return;
                }
                case 5: {
                    byte[] keyBytes = (byte[]) arg;
                    int lim = 16;
                    // 44 words: 4 for the cipher key plus 4 for each of 10 rounds.
                    int[] roundKeys = new int[(4 * (4 + 6 + 1))];
                    try {
                        int word = 0;
                        int offset = 0;
                        while (offset < lim) {
                            // The index parses as ((word >> 2) * 4 + word) & 3, which equals word
                            // for 0 to 3; bytes pack little-endian, and a short input leaves later
                            // words zero.
                            roundKeys[((word >> 2) * 4) + word & 3] = (keyBytes[offset] & 255) | ((keyBytes[offset + 1] & 255) << 8) | ((keyBytes[offset + 2] & 255) << 16) | (keyBytes[offset + 3] << 24);
                            offset += 4;
                            word++;
                        }
                    } catch (Exception e) {
                    }
                    cipherState[5] = roundKeys;
                    dispatch(6, null);
                    return;
                }
                case 6: {
                    // AES-128 key expansion
                    int[] rcon = new int[30];
                    int x = 1;
                    for (int i = 0; i < 30; i++) {
                        rcon[i] = x;
                        // Doubling in GF(2^8): 1, 2, 4, up to 128, then 27; only the first ten are
                        // read.
                        x = ((x >>> 7) * 283) ^ (x << 1);
                    }
                    int[] kw = (int[]) cipherState[5];
                    byte[] sbox = (byte[]) cipherState[0];
                    int i = 4;
                    while (i < 44) {
                        int t = kw[(((i - 1) >> 2) * 4) + ((i - 1) & 3)];
                        if (i % 4 == 0) {
                            // Every fourth word takes the previous word rotated by one byte,
                            // S-boxed and XORed with a round constant; e.g. i = 8 uses rcon[1] =
                            // 2.
                            t = substituteWord(sbox, rotateRight(t, 8)) ^ rcon[(i / 4) - 1];
                        }
                        // Each new word is the word four back XOR t; both index expressions reduce
                        // to the plain word number.
                        kw[((i >> 2) * 4) + (i & 3)] = kw[(((i - 4) >> 2) * 4) + ((i - 4) & 3)] ^ t;
                        i++;
                    }
                    return;
                }
                case 7:
                case 8: {
                    // Step 8 hands its value to step 7 four times through the shared slot
                    BigInteger[] exchange = sharedValues;
                    BigInteger exponent = new BigInteger("", 16);
                    BigInteger modulus = new BigInteger("", 36);
                    BigInteger addend = new BigInteger("", 36);
                    BigInteger mask = new BigInteger("", 36);
                    BigInteger value = new BigInteger("", 36);
                    // Each thread runs 4 batches of 8 modPow updates; step 8 posts its value after
                    // each batch and step 7 takes one per batch into its addend, which step 8
                    // never changes. Their final values go into key words 0 and 1.
                    int received = 0;
                    while (received < 4) {
                        for (int i = 0; i < 8; i++) {
                            value = value.add(addend).xor(mask).modPow(exponent, modulus);
                        }
                        if (step == 7) {
                            synchronized (exchange) {
                                while (exchange[0] == null) {
                                    // The timed wait sits in a loop, so the slot is rechecked
                                    // after a timeout or early wakeup.
                                    exchange.wait(5000L);
                                }
                                addend = addend.xor(exchange[0]);
                                exchange[0] = null;
                                received++;
                            }
                        } else {
                            while (true) {
                                // Step 8 yields until step 7 has emptied the slot, so no posted
                                // value is overwritten.
                                Thread.yield();
                                synchronized (exchange) {
                                    if (exchange[0] == null) {
                                        exchange[0] = value;
                                        exchange.notifyAll();
                                        received++;
                                        break;
                                    }
                                    exchange.notifyAll();
                                }
                            }
                        }
                    }
                    ((int[]) cipherState[6])[step == 7 ? (char) 0 : (char) 1] = ((int[]) cipherState[6])[step == 7 ? (char) 0 : (char) 1] ^ value.intValue();
                    return;
                }
                default:
                    return;
            }
        } catch (Throwable thrown) {
            // Lets checked throwables such as InterruptedException leave without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so the throwable is thrown unchanged; the RuntimeException return
     * type only lets callers write throw, and it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    private static final void initAll() {
        try {
            // Step 0 runs on this thread first, so every later step finds its arrays.
            dispatch(0, null);
            captureCallerIndex();
            Strings t1 = new Strings(1);
            // The tables must be complete before step 3, whose key expansion reads the S-box.
            t1.start();
            t1.join();
            Strings t3 = new Strings(3);
            // Steps 3 and 4 write different slots, 5 and 6, so they run together.
            t3.start();
            Strings t4 = new Strings(4);
            t4.start();
            t3.join();
            t4.join();
            // Steps 7 and 8 start only after step 4 has stored the key array they XOR into, and
            // must run together since each waits on the other.
            Strings t7 = new Strings(7);
            Strings t8 = new Strings(8);
            t7.start();
            t8.start();
            t7.join();
            t8.join();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * One-element slot and lock for the exchange between steps 7 and 8.
     */
    private static final BigInteger[] sharedValues = new BigInteger[1];
   public static Strings KeySelectMenuCmd;
}
