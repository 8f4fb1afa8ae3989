/*
 * Decodes strings with a table-driven AES-128 block cipher whose encrypted state is fed back,
 * building every table lazily on the first decrypt call. initialize fills the shared static tables
 * array in a fixed order, running steps on separate CipherWorker threads and joining each stage.
 * The S-box and round tables come first, then the key schedule alongside a four-int seed, then two
 * threads that trade BigInteger values through the exchange slot and fold their results into that
 * seed. decrypt mixes the seed with a hash of a stack frame's class and method names, encrypts
 * that state repeatedly, and XORs its 16-bit halves into the characters.
 */
package game.ui;

import java.math.BigInteger;

// Расшифровка строк; таблицы и ключ готовятся в отдельных потоках
public class CipherWorker extends Thread {
    /**
     * Step number passed to runStep when the thread starts; see the switch there.
     */
    private final int mode;
    /**
     * Slots: 0 S-box, 1–4 round lookup tables, 5 expanded key words, 6 four-int seed, 7 Integer
     * stack-frame index. Volatile covers only the array reference; element writes reach other
     * threads through the join calls in initialize.
     */
    private static volatile Object[] tables;
    /**
     * One-element mailbox shared by steps 7 and 8; a null entry means empty.
     */
    private static final BigInteger[] exchange;
    
    CipherWorker(int mode) {
        this.mode = mode;
    }
    
    @Override
    public void run() {
        // Threads pass no argument; steps 2 and 5 receive one only when runStep calls itself.
        runStep(this.mode, null);
    }
    
    /**
     * Single dispatcher for all build steps; some steps chain to the next by calling runStep
     * directly with their output as arg, so the chain stays on one thread. Any Throwable,
     * including InterruptedException from step 7, is rethrown unchecked.
     */
    private static final void runStep(int step, Object arg) {
        try {
            switch (step) {
                case 0: {
                    final byte[] sbox = new byte[256];
                    final int[] table0 = new int[256];
                    final int[] table1 = new int[256];
                    final int[] table2 = new int[256];
                    final int[] table3 = new int[256];
                    // Allocates the arrays that later steps fill in place; slots 5–7 stay null
                    // until steps 5, 4 and findCallerIndex set them.
                    tables = new Object[] { sbox, table0, table1, table2, table3, null, null, null };
                    break;
                }
                case 1: {
                    final int[] logs = new int[256];
                    int x = 1;
                    for (int i = 0; i < 256; ++i) {
                        logs[i] = x;
                        // x ^ (x << 1) is x times 3 in GF(2^8), and 283 (0x11B) clears the carry
                        // out of bit 7, so logs[i] is 3^i: 1, 3, 5, 15, 17, ...
                        x ^= (x << 1 ^ (x >>> 7) * 283);
                    }
                    // Passes the power table on this same thread to build the S-box and round
                    // tables.
                    runStep(2, logs);
                    break;
                }
                case 2: {
                    final byte[] sbox = (byte[])tables[0];
                    // Zero has no inverse, so its entry is set directly to the affine constant.
                    sbox[0] = 99;
                    final int[] logs = (int[])arg;
                    for (int i = 0; i < 255; ++i) {
                        // As 3 has order 255, logs[255 - i] is the inverse of logs[i]; for i = 0
                        // that is logs[255], which is 1.
                        final int inv = logs[255 - i];
                        // Doubling the byte into 16 bits lets plain right shifts act as 8-bit
                        // rotations, making the next line the AES affine transform; the byte cast
                        // drops the upper bits.
                        final int v = inv | (inv << 8);
                        sbox[logs[i]] = (byte)((v ^ v >> 4 ^ v >> 5 ^ v >> 6 ^ v >> 7) ^ 0x63);
                    }
                    final int[] table0 = (int[])tables[1];
                    final int[] table1 = (int[])tables[2];
                    final int[] table2 = (int[])tables[3];
                    final int[] table3 = (int[])tables[4];
                    for (int i = 0; i < 256; ++i) {
                        // Each table0 entry packs the MixColumns column 2·s, s, s, 3·s from low
                        // byte to high, matching the little-endian words decrypt uses.
                        final int s = sbox[i] & 0xFF;
                        // Doubles s and reduces by 0x11B when bit 7 was set, so s2 stays below
                        // 256.
                        final int s2 = s << 1 ^ (s >>> 7) * 283;
                        final int s3 = s ^ s2;
                        final int mix = (s3 << 24 ^ s << 16 ^ s << 8 ^ s2) & ~0;
                        table0[i] = mix;
                        // Tables 1–3 are table0 rotated left by 8, 16 and 24 bits, one per byte
                        // position; a shift by -8 on an int acts as a shift by 24.
                        table1[i] = mix << 8 | mix >>> -8;
                        table2[i] = mix << 16 | mix >>> -16;
                        table3[i] = mix << 24 | mix >>> -24;
                    }
                    break;
                }
                case 3: {
                    final char[] chars = "".toCharArray();
                    final byte[] bytes = new byte[chars.length * 2];
                    for (int j = 0; j < chars.length; ++j) {
                        // Low byte of each char first, e.g. char 0x1234 gives 0x34 then 0x12.
                        bytes[j * 2] = (byte)(chars[j] & 0xFF);
                        bytes[j * 2 + 1] = (byte)((chars[j] & 0xFF00) >> 8);
                    }
                    final char[] k = "".toCharArray();
                    final byte[] p = new byte[k.length * 2];
                    for (int j = 0; j < k.length; ++j) {
                        p[j * 2] = (byte)(k[j] & 0xFF);
                        p[j * 2 + 1] = (byte)((k[j] & 0xFF00) >> 8);
                    }
                    final byte[] copy = new byte[16];
                    // An exception in the first eight picks is swallowed, but the last eight in
                    // finally still run and any exception there reaches the outer handler.
                    try {
                        copy[0] = bytes[p[234] & 0xFF];
                        copy[1] = bytes[p[238] & 0xFF];
                        copy[2] = bytes[p[92] & 0xFF];
                        copy[3] = bytes[p[170] & 0xFF];
                        copy[4] = bytes[p[49] & 0xFF];
                        copy[5] = bytes[p[12] & 0xFF];
                        copy[6] = bytes[p[18] & 0xFF];
                        copy[7] = bytes[p[177] & 0xFF];
                    } catch (Exception ex) {
                    } finally {
                        copy[8] = bytes[p[90] & 0xFF];
                        copy[9] = bytes[p[36] & 0xFF];
                        copy[10] = bytes[p[235] & 0xFF];
                        copy[11] = bytes[p[198] & 0xFF];
                        copy[12] = bytes[p[158] & 0xFF];
                        copy[13] = bytes[p[105] & 0xFF];
                        copy[14] = bytes[p[137] & 0xFF];
                        copy[15] = bytes[p[250] & 0xFF];
                    }
                    // Hands the 16 picked bytes to the key schedule on this thread.
                    runStep(5, copy);
                    break;
                }
                case 4: {
                    final int[] array = new int[] { 494924124, 143682417, 598054851, -1770065329 };
                    // Precedence makes this ((Long.MAX_VALUE - now) >> 63) & 1, the sign of the
                    // difference: 1 only when a negative clock reading overflows the subtraction,
                    // so for any non-negative time array[2] is unchanged.
                    final long flag = 0L ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L;
                    array[2] ^= (int)flag;
                    // Seed that steps 7 and 8 later adjust and decrypt XORs with the frame hash.
                    tables[6] = array;
                    break;
                }
                case 5: {
                    final byte[] key = (byte[])arg;
                    // 44 words: four per round key for 11 round keys, the AES-128 schedule.
                    final int[] words = new int[(4 + 6 + 1) * 4];
                    int i = 0;
                    int x = 0;
                    try {
                        while (x < 16) {
                            // Key bytes 0–3 form word 0 with byte 0 lowest. Since + binds tighter
                            // than &, the index is ((i >> 2) * 4 + i) & 3, which equals i for the
                            // four words written; the top byte needs no mask because << 24 drops
                            // its sign extension.
                            words[(i >> 2) * 4 + i & 3] = key[x] & 0xFF | (key[x + 1] & 0xFF) << 8
                                    | (key[x + 2] & 0xFF) << 16 | key[x + 3] << 24;
                            x += 4;
                            ++i;
                        }
                    } catch (Exception ex) {
                    }
                    // Stored before step 6 expands it in place.
                    tables[5] = words;
                    runStep(6, null);
                    break;
                }
                case 6: {
                    // Round constants double in GF(2^8): 1, 2, 4, ..., 128, 27, 54; only the first
                    // ten are read, for i = 4 to 40.
                    final int[] rcon = new int[30];
                    int x = 1;
                    for (int i = 0; i < 30; ++i) {
                        rcon[i] = x;
                        x = (x << 1 ^ (x >>> 7) * 283);
                    }
                    final int[] words2 = (int[])tables[5];
                    final byte[] sbox = (byte[])tables[0];
                    // AES-128 expansion over words 4–43; the index expressions reduce to i. Every
                    // fourth word takes the previous word rotated one byte (right, as bytes are
                    // little-endian), substituted through the S-box and XORed with a round
                    // constant; each word is then XORed with the word four places back.
                    for (int i = 4, j = 44; i < j; ++i) {
                        int temp = words2[(i - 1 >> 2) * 4 + ((i - 1) & 0x3)];
                        if (i % 4 == 0) {
                            temp = subWord(sbox, rotateRight(temp, 8)) ^ rcon[i / 4 - 1];
                        }
                        words2[(i >> 2) * 4 + (i & 0x3)] = (words2[(i - 4 >> 2) * 4 + ((i - 4) & 0x3)] ^ temp);
                    }
                    break;
                }
                case 7: {
                    // Consumer side of the exchange; without step 8 running at the same time the
                    // wait loop below never ends.
                    final BigInteger[] slot = exchange;
                    final BigInteger exponent = new BigInteger("", 16);
                    final BigInteger modulus = new BigInteger("", 36);
                    BigInteger addend = new BigInteger("", 36);
                    final BigInteger mask = new BigInteger("", 36);
                    BigInteger value = new BigInteger("", 36);
                    int round = 0;
                    // Four exchanges; afterwards the low 32 bits of value are XORed into seed word
                    // 0.
                    while (round < 4) {
                        for (int i = 0; i < 8; ++i) {
                            // The received value changes addend, and so every later iteration.
                            value = value.add(addend).xor(mask).modPow(exponent, modulus);
                        }
                        // ждём значение от второго потока
                        synchronized (slot) {
                            while (slot[0] == null) {
                                // The timeout only re-checks the slot; the loop ends once step 8
                                // has filled it.
                                slot.wait(5000L);
                            }
                            addend = addend.xor(slot[0]);
                            // Emptying the slot lets step 8 deposit its next value.
                            slot[0] = null;
                            ++round;
                        }
                    }
                    ((int[])tables[6])[0] ^= value.intValue();
                    break;
                }
                case 8: {
                    // Producer side: a fixed addend, four deposits for step 7, then the low 32
                    // bits of its final value are XORed into seed word 1.
                    final BigInteger[] slot = exchange;
                    final BigInteger exponent = new BigInteger("", 16);
                    final BigInteger modulus = new BigInteger("", 36);
                    final BigInteger addend = new BigInteger("", 36);
                    final BigInteger mask = new BigInteger("", 36);
                    BigInteger value = new BigInteger("", 36);
                    int round = 0;
                    while (round < 4) {
                        for (int i = 0; i < 8; ++i) {
                            value = value.add(addend).xor(mask).modPow(exponent, modulus);
                        }
                        // передаём значение первому потоку, когда ячейка свободна
                        while (true) {
                            Thread.yield();
                            synchronized (slot) {
                                // If step 7 has not yet taken the previous value, wake it and
                                // retry after yielding; only an empty slot accepts the next value.
                                if (slot[0] != null) {
                                    slot.notifyAll();
                                    continue;
                                }
                                slot[0] = value;
                                slot.notifyAll();
                                ++round;
                                break;
                            }
                        }
                    }
                    ((int[])tables[6])[1] ^= value.intValue();
                    break;
                }
                default:
                    break;
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Rotates x right by n bits; a shift by -n acts as 32 - n, so n = 8 moves the low byte to the
     * top.
     */
    private static final int rotateRight(final int x, final int n) {
        final int i = n + x >> 24;
        if (0 != 0) {
            return x + i;
        }
        return x >>> n | x << -n;
    }
    
    /**
     * Substitutes each of the four bytes through the S-box in place; every index is masked to
     * 0–255, which a 256-entry table covers.
     */
    private static final int subWord(final byte[] sbox, final int word) {
        int v = sbox[10] << 16;
        try {
            v = ((sbox[word & 0xFF] & 0xFF) | ((sbox[word >> 8 & 0xFF] & 0xFF) << 8) | ((sbox[word >> 16 & 0xFF] & 0xFF) << 16) | (sbox[word >> 24 & 0xFF] << 24));
            return v;
        }
        catch (Throwable t) {
            try {
                return sbox[word & 0x7F] >> 8;
            }
            catch (Throwable t2) {
                return v;
            }
        }
    }
    
    /**
     * Dependency order: step 0 allocates here, step 1 fills the S-box and round tables, steps 3
     * and 4 then run in parallel since the key schedule needs the S-box and they write different
     * slots, and steps 7 and 8 start together because each waits on the other and both modify the
     * seed from step 4.
     */
    private static final void initialize() {
        try {
            runStep(0, null);
            // Runs on the calling thread, so its search walks the stack that led into decrypt.
            findCallerIndex();
            final CipherWorker cipherWorker = new CipherWorker(1);
            cipherWorker.start();
            cipherWorker.join();
            final CipherWorker cipherWorker2 = new CipherWorker(3);
            cipherWorker2.start();
            final CipherWorker cipherWorker3 = new CipherWorker(4);
            cipherWorker3.start();
            cipherWorker2.join();
            cipherWorker3.join();
            final CipherWorker cipherWorker4 = new CipherWorker(7);
            final CipherWorker cipherWorker5 = new CipherWorker(8);
            cipherWorker4.start();
            cipherWorker5.start();
            cipherWorker4.join();
            cipherWorker5.join();
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    // Ищет в стеке вызовов кадр, чьё имя класса и метода даёт заданный хеш; иначе берёт вызывающего decrypt
    private static final void findCallerIndex() {
        try {
            // Default frame index; 4 is stored if reading a frame's names throws, though the scan
            // continues, and 3 if the whole search fails.
            tables[7] = 2;
            final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            final int b = 456199508;
            for (int length = stackTrace.length, i = 1; i < length; ++i) {
                StringBuilder sb = new StringBuilder();
                try {
                    sb = sb.append(stackTrace[i].getClassName()).append(stackTrace[i].getMethodName());
                }
                catch (Exception ex) {
                    tables[7] = 4;
                }
                finally {
                    // Compared in finally, so even a partly built name is checked; the first match
                    // wins.
                    if (sb.toString().hashCode() == b) {
                        tables[7] = i;
                        return;
                    }
                }
            }
        }
        catch (Exception ex3) {
            tables[7] = 3;
        }
    }
    
    // Ключ зависит от имени класса и метода в найденном кадре стека
    static final String decrypt(final Object key) {
        // Only the first call builds the tables, since initialize runs while tables is null.
        if (tables == null) {
            initialize();
        }
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Reads the frame at the stored index from this call's own trace, so a different class or
        // method there gives a different hash and different output.
        final int hash = (stackTrace[((Integer)tables[7]).intValue()].getClassName()
                + stackTrace[((Integer)tables[7]).intValue()].getMethodName()).hashCode();
        final int[] seed = (int[])tables[6];
        // The hash XORed with the seed forms the 128-bit starting state.
        int s0 = hash ^ seed[0];
        int s1 = hash ^ seed[1];
        int s2 = hash ^ seed[2];
        int s3 = hash ^ seed[3];
        final int[] array = (int[])tables[5];
        final int[] array2 = (int[])tables[1];
        final int[] array3 = (int[])tables[2];
        final int[] array4 = (int[])tables[3];
        final int[] array5 = (int[])tables[4];
        final byte[] array6 = (byte[])tables[0];
        final char[] chars = ((String)key).toCharArray();
        try {
            for (int length = chars.length, l = 0; l < length; ++l) {
                // каждые 8 символов шифруем состояние заново
                if (l % 8 == 0) {
                    // Initial round-key XOR with words 0–3.
                    int n3 = s0 ^ array[0];
                    int n4 = s1 ^ array[1];
                    int n5 = s2 ^ array[2];
                    int n6 = s3 ^ array[3];
                    int r;
                    // Each pass does two full rounds, so r = 4, 12, 20, 28 gives eight; each
                    // output word takes byte 0 from its own column and bytes 1–3 from the
                    // following columns, which is ShiftRows for little-endian words.
                    for (r = 4; r < 36; r += 8) {
                        final int n9 = array2[n3 & 0xFF] ^ array3[n4 >> 8 & 0xFF] ^ array4[n5 >> 16 & 0xFF] ^ array5[n6 >>> 24] ^ array[r];
                        final int n10 = array2[n4 & 0xFF] ^ array3[n5 >> 8 & 0xFF] ^ array4[n6 >> 16 & 0xFF] ^ array5[n3 >>> 24] ^ array[r + 1];
                        final int n11 = array2[n5 & 0xFF] ^ array3[n6 >> 8 & 0xFF] ^ array4[n3 >> 16 & 0xFF] ^ array5[n4 >>> 24] ^ array[r + 2];
                        final int n12 = array2[n6 & 0xFF] ^ array3[n3 >> 8 & 0xFF] ^ array4[n4 >> 16 & 0xFF] ^ array5[n5 >>> 24] ^ array[r + 3];
                        n3 = array2[n9 & 0xFF] ^ array3[n10 >> 8 & 0xFF] ^ array4[n11 >> 16 & 0xFF] ^ array5[n12 >>> 24] ^ array[r + 4];
                        n4 = array2[n10 & 0xFF] ^ array3[n11 >> 8 & 0xFF] ^ array4[n12 >> 16 & 0xFF] ^ array5[n9 >>> 24] ^ array[r + 5];
                        n5 = array2[n11 & 0xFF] ^ array3[n12 >> 8 & 0xFF] ^ array4[n9 >> 16 & 0xFF] ^ array5[n10 >>> 24] ^ array[r + 6];
                        n6 = array2[n12 & 0xFF] ^ array3[n9 >> 8 & 0xFF] ^ array4[n10 >> 16 & 0xFF] ^ array5[n11 >>> 24] ^ array[r + 7];
                    }
                    // Ninth full round with words 36–39, since r leaves the loop at 36.
                    final int n24 = array2[n3 & 0xFF] ^ array3[n4 >> 8 & 0xFF] ^ array4[n5 >> 16 & 0xFF] ^ array5[n6 >>> 24] ^ array[r];
                    final int n31 = array2[n4 & 0xFF] ^ array3[n5 >> 8 & 0xFF] ^ array4[n6 >> 16 & 0xFF] ^ array5[n3 >>> 24] ^ array[r + 1];
                    final int n38 = array2[n5 & 0xFF] ^ array3[n6 >> 8 & 0xFF] ^ array4[n3 >> 16 & 0xFF] ^ array5[n4 >>> 24] ^ array[r + 2];
                    final int n45 = array2[n6 & 0xFF] ^ array3[n3 >> 8 & 0xFF] ^ array4[n4 >> 16 & 0xFF] ^ array5[n5 >>> 24] ^ array[r + 3];
                    final int last = r + 4;
                    // Final round skips MixColumns: plain S-box lookups with the same byte shifts,
                    // then words 40–43.
                    s0 = array6[n24 & 0xFF] & 0xFF ^ (array6[n31 >> 8 & 0xFF] & 0xFF) << 8
                            ^ (array6[n38 >> 16 & 0xFF] & 0xFF) << 16 ^ array6[n45 >>> 24] << 24 ^ array[last];
                    s1 = array6[n31 & 0xFF] & 0xFF ^ (array6[n38 >> 8 & 0xFF] & 0xFF) << 8
                            ^ (array6[n45 >> 16 & 0xFF] & 0xFF) << 16 ^ array6[n24 >>> 24] << 24 ^ array[last + 1];
                    s2 = array6[n38 & 0xFF] & 0xFF ^ (array6[n45 >> 8 & 0xFF] & 0xFF) << 8
                            ^ (array6[n24 >> 16 & 0xFF] & 0xFF) << 16 ^ array6[n31 >>> 24] << 24 ^ array[last + 2];
                    s3 = array6[n45 & 0xFF] & 0xFF ^ (array6[n24 >> 8 & 0xFF] & 0xFF) << 8
                            ^ (array6[n31 >> 16 & 0xFF] & 0xFF) << 16 ^ array6[n38 >>> 24] << 24 ^ array[last + 3];
                }
                try {
                    // Each state word covers two chars: high 16 bits for the even position, low 16
                    // for the odd one; l = 9 gives l % 8 = 1, XORing the low half of s0 into
                    // chars[9]. The char cast drops higher bits, and XOR with the same state
                    // undoes itself.
                    switch (l % 8) {
                        case 0:
                            chars[l] = (char)(s0 >> 16 ^ chars[l]);
                            break;
                        case 1:
                            chars[l] = (char)(s0 ^ chars[l]);
                            break;
                        case 2:
                            chars[l] = (char)(s1 >> 16 ^ chars[l]);
                            break;
                        case 3:
                            chars[l] = (char)(s1 ^ chars[l]);
                            break;
                        case 4:
                            chars[l] = (char)(s2 >> 16 ^ chars[l]);
                            break;
                        case 5:
                            chars[l] = (char)(s2 ^ chars[l]);
                            break;
                        case 6:
                            chars[l] = (char)(s3 >> 16 ^ chars[l]);
                            break;
                        case 7:
                            chars[l] = (char)(s3 ^ chars[l]);
                            break;
                        default:
                            break;
                    }
                }
                catch (Exception ex2) {
                }
            }
        }
        catch (Exception ex3) {
        }
        // toCharArray gives a fresh array, so the key string itself is left unchanged.
        return new String(chars);
    }
    
    /**
     * The unchecked cast to T lets checked exceptions escape undeclared; the return type only lets
     * callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
    
    static {
        // Created once so steps 7 and 8 lock and wait on the same array.
        exchange = new BigInteger[1];
    }
}
