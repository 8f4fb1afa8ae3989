/*
 * Builds AES-128 lookup tables and a key schedule once, then uses them in decryptString to XOR a
 * string's characters with a keystream. initTables fills the shared tables array in stages on
 * worker threads. Task 0 allocates the slots, and task 1 derives the S-box and round tables
 * through task 2. Tasks 3 and 4 then run together: task 3 expands the key through tasks 5 and 6,
 * and task 4 sets the counter words. Tasks 7 and 8 run together last, passing values through the
 * exchange mailbox before each folds a result into the counter. decryptString keys the counter
 * block with the hash of a stack frame chosen by locateCaller.
 */
package unnamed;

import java.math.BigInteger;

public class CipherTableWorker
extends Thread {
    /**
     * Slots 1 to 4 hold the round tables, 5 the round key words, 6 the counter words and 7 a boxed
     * stack index. decryptString tests the reference for null to decide whether initTables must
     * run.
     */
    private static volatile Object[] tables;
    private final int task;
    /**
     * One-slot mailbox that is also the monitor for tasks 7 and 8: null means empty, only task 8
     * fills it and only task 7 empties it.
     */
    private static final BigInteger[] exchange = new BigInteger[1];

    CipherTableWorker(int task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Threads always pass a null argument; only tasks 2 and 5 read one, and tasks 1 and 3
        // reach them by direct calls.
        runTask(this.task, null);
    }

    /**
     * Dispatches on the task number; any other number does nothing. Any Throwable, checked or not,
     * leaves through rethrow as the same object.
     */
    private static final void runTask(int task, Object argument) {
        try {
            switch (task) {
                case 0: {
                    // Slots: S-box, four round tables, round keys, counter words, caller frame index
                    byte[] sbox = new byte[256];
                    int[] table0 = new int[256];
                    int[] table1 = new int[256];
                    int[] table2 = new int[256];
                    int[] table3 = new int[256];
                    Object[] slots = new Object[8];
                    slots[0] = sbox;
                    slots[1] = table0;
                    slots[2] = table1;
                    slots[3] = table2;
                    slots[4] = table3;
                    slots[5] = null;
                    slots[6] = null;
                    // Assigned only after slots 0 to 4 exist, because tasks on other threads cast
                    // these arrays and fill them in place.
                    tables = slots;
                    break;
                }
                case 1: {
                    // Powers of the generator 3 in GF(2^8)
                    int[] powers = new int[256];
                    int power = 1;
                    for (int i = 0; i < 256; i++) {
                        powers[i] = power;
                        // Multiplies by 3 in GF(2^8) as power ^ 2·power, where a carried-out bit 7
                        // XORs in 283 (0x11B) to clear bit 8. Trace: 1, 3, 5, 15, 17; indices 0 to
                        // 254 visit every nonzero byte once.
                        power ^= power << 1 ^ (power >>> 7) * 283;
                    }
                    runTask(2, powers);
                    break;
                }
                case 2: {
                    // S-box from the multiplicative inverses, then the combined round tables
                    byte[] sbox = (byte[]) tables[0];
                    // Zero has no inverse, so its entry is set directly to 0x63, the affine
                    // constant.
                    sbox[0] = 99;
                    int[] powers = (int[]) argument;
                    for (int i = 0; i < 255; i++) {
                        // 3^i times 3^(255-i) is 3^255 = 1, so this is the inverse of powers[i];
                        // for i = 0 both are 1.
                        int inverse = powers[255 - i];
                        int spread = inverse | inverse << 8;
                        // Doubling the byte into 16 bits makes each right shift by 4 to 7 act as a
                        // rotation once the cast keeps the low 8 bits; at i = 0 the inverse is 1
                        // and sbox[1] becomes 0x7C.
                        sbox[powers[i]] = (byte) (spread ^ (spread >> 4 ^ spread >> 5 ^ spread >> 6 ^ spread >> 7) ^ 0x63);
                    }
                    int[] table0 = (int[]) tables[1];
                    int[] table1 = (int[]) tables[2];
                    int[] table2 = (int[]) tables[3];
                    int[] table3 = (int[]) tables[4];
                    for (int i = 0; i < 256; i++) {
                        int value = sbox[i] & 0xFF;
                        // 2·value in GF(2^8); for example, 0x80 gives 0x100 ^ 0x11B = 0x1B.
                        int doubled = value << 1 ^ (value >>> 7) * 283;
                        // Packs one MixColumns column low byte first as 2v, v, v, 3v; for v = 0x63
                        // (sbox[0]) doubled is 0xC6 and the word is 0xA56363C6.
                        int column = ((value ^ doubled) << 24 ^ value << 16 ^ value << 8 ^ doubled) & ~0;
                        table0[i] = column;
                        // Java masks int shift distances to five bits, so >>> -8 is >>> 24 and
                        // this is a left rotation by 8; tables 2 and 3 rotate by 16 and 24.
                        table1[i] = column << 8 | column >>> -8;
                        table2[i] = column << 16 | column >>> -16;
                        table3[i] = column << 24 | column >>> -24;
                    }
                    break;
                }
                case 3: {
                    char[] sourceChars = "".toCharArray();
                    // Each char is split into two bytes, low byte first, so n chars give 2n bytes.
                    byte[] source = new byte[sourceChars.length * 2];
                    for (int i = 0; i < sourceChars.length; i++) {
                        source[i * 2] = (byte) (sourceChars[i] & 0xFF);
                        source[i * 2 + 1] = (byte) ((sourceChars[i] & 0xFF00) >> 8);
                    }
                    char[] indexChars = "".toCharArray();
                    byte[] indices = new byte[indexChars.length * 2];
                    for (int i = 0; i < indexChars.length; i++) {
                        indices[i * 2] = (byte) (indexChars[i] & 0xFF);
                        indices[i * 2 + 1] = (byte) ((indexChars[i] & 0xFF00) >> 8);
                    }
                    byte[] key = new byte[16];
                    try {
                        // Each key byte is picked indirectly: an index byte, masked to 0..255,
                        // selects a byte of source.
                        key[0] = source[indices[189] & 0xFF];
                        key[1] = source[indices[211] & 0xFF];
                        key[2] = source[indices[30] & 0xFF];
                        key[3] = source[indices[117] & 0xFF];
                        key[4] = source[indices[131] & 0xFF];
                        key[5] = source[indices[161] & 0xFF];
                        key[6] = source[indices[97] & 0xFF];
                        key[7] = source[indices[124] & 0xFF];
                    }
                    catch (Exception exception) {
                        // empty catch block
                    }
                    finally {
                        // Bytes 8 to 15 are in finally, so they are attempted even when an
                        // exception stops the first eight.
                        key[8] = source[indices[181] & 0xFF];
                        key[9] = source[indices[221] & 0xFF];
                        key[10] = source[indices[151] & 0xFF];
                        key[11] = source[indices[143] & 0xFF];
                        key[12] = source[indices[136] & 0xFF];
                        key[13] = source[indices[49] & 0xFF];
                        key[14] = source[indices[19] & 0xFF];
                        key[15] = source[indices[115] & 0xFF];
                    }
                    // Key expansion runs on this same thread, so tasks 5 and 6 finish before
                    // initTables' join on this worker returns.
                    runTask(5, key);
                    break;
                }
                case 4: {
                    // Initial counter words (placeholder values)
                    int[] counter = new int[4];
                    counter[0] = 0;
                    counter[1] = 0;
                    counter[2] = 0;
                    counter[3] = 0;
                    // By precedence this is 0 ^ (((Long.MAX_VALUE - now) >> 63) & 1). The
                    // difference is negative, and the flag 1, only for a negative clock reading;
                    // at now = 1000 the shift gives 0.
                    long clockFlag = 0L ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L;
                    counter[2] ^= (int) clockFlag;
                    // Tasks 7 and 8 and decryptString read slot 6, so initTables joins this task
                    // before starting them.
                    tables[6] = counter;
                    break;
                }
                case 5: {
                    byte[] key = (byte[]) argument;
                    // (4 + 6 + 1) * 4 = 44 words, eleven four-word round keys for AES-128; only
                    // words 0 to 3 come from the key here.
                    int[] roundKeys = new int[(4 + 6 + 1) * 4];
                    int word = 0;
                    int offset = 0;
                    try {
                        while (offset < 16) {
                            // By precedence the index is ((word >> 2) * 4 + word) & 3, which for
                            // words 0 to 3 is just word. Bytes pack low byte first, and the top
                            // byte needs no mask because << 24 drops its sign bits.
                            roundKeys[(word >> 2) * 4 + word & 3] = key[offset] & 0xFF | (key[offset + 1] & 0xFF) << 8
                                    | (key[offset + 2] & 0xFF) << 16 | key[offset + 3] << 24;
                            offset += 4;
                            word++;
                        }
                    }
                    catch (Exception exception) {
                        // empty catch block
                    }
                    // Stored before task 6 runs, because task 6 reads this array back from slot 5
                    // and fills words 4 to 43 in place.
                    tables[5] = roundKeys;
                    runTask(6, null);
                    break;
                }
                case 6: {
                    // Key expansion into 44 round key words
                    int[] rcon = new int[30];
                    int value = 1;
                    for (int i = 0; i < 30; i++) {
                        rcon[i] = value;
                        // Doubling in GF(2^8) gives 1, 2, 4, ..., 0x80, 0x1B, 0x36; words 4 to 40
                        // use only rcon[0] to rcon[9].
                        value = value << 1 ^ (value >>> 7) * 283;
                    }
                    int[] roundKeys = (int[]) tables[5];
                    byte[] sbox = (byte[]) tables[0];
                    int wordCount = 44;
                    for (int i = 4; i < wordCount; i++) {
                        // (i >> 2) * 4 + (i & 3) equals i, so this reads word i - 1.
                        int temp = roundKeys[(i - 1 >> 2) * 4 + (i - 1 & 3)];
                        if (i % 4 == 0) {
                            // Words are little-endian, so rotating right by 8 moves byte 0 to the
                            // top, the byte rotation of the AES schedule; rcon lands in the low
                            // byte, and i = 4 uses rcon[0] = 1.
                            temp = subWord(sbox, rotateRight(temp, 8)) ^ rcon[i / 4 - 1];
                        }
                        // Each new word is the word four positions back XOR temp.
                        roundKeys[(i >> 2) * 4 + (i & 3)] = roundKeys[(i - 4 >> 2) * 4 + (i - 4 & 3)] ^ temp;
                    }
                    break;
                }
                case 7: {
                    // Receives four values from task 8 and folds them into counter word 0
                    BigInteger[] exchange = CipherTableWorker.exchange;
                    BigInteger exponent = new BigInteger("", 16);
                    BigInteger modulus = new BigInteger("", 36);
                    BigInteger offset = new BigInteger("", 36);
                    BigInteger mask = new BigInteger("", 36);
                    BigInteger accumulator = new BigInteger("", 36);
                    int rounds = 0;
                    while (rounds < 4) {
                        for (int step = 0; step < 8; step++) {
                            // Eight modular steps per round; offset changes only between rounds,
                            // so each received value affects the rounds that follow it.
                            accumulator = accumulator.add(offset).xor(mask).modPow(exponent, modulus);
                        }
                        synchronized (exchange) {
                            while (exchange[0] == null) {
                                // Waits while the slot is empty; the 5-second timeout and the loop
                                // recheck the slot, so a missed or spurious wakeup only delays the
                                // hand-off.
                                exchange.wait(5000L);
                            }
                            offset = offset.xor(exchange[0]);
                            // Clearing the slot lets task 8 post its next value. Four receipts
                            // match task 8's four posts, and then only the low 32 bits of
                            // accumulator are XORed into counter word 0.
                            exchange[0] = null;
                            rounds++;
                        }
                    }
                    ((int[]) tables[6])[0] ^= accumulator.intValue();
                    break;
                }
                case 8: {
                    // Hands four values to task 7 and folds the result into counter word 1
                    BigInteger[] exchange = CipherTableWorker.exchange;
                    BigInteger exponent = new BigInteger("", 16);
                    BigInteger modulus = new BigInteger("", 36);
                    BigInteger offset = new BigInteger("", 36);
                    BigInteger mask = new BigInteger("", 36);
                    BigInteger accumulator = new BigInteger("", 36);
                    int rounds = 0;
                    while (rounds < 4) {
                        for (int step = 0; step < 8; step++) {
                            accumulator = accumulator.add(offset).xor(mask).modPow(exponent, modulus);
                        }
                        while (true) {
                            // Yields between attempts so that task 7 can run while the slot is
                            // still full.
                            Thread.yield();
                            synchronized (exchange) {
                                // Slot still full: wake task 7 again and retry rather than
                                // overwrite an unread value.
                                if (exchange[0] != null) {
                                    exchange.notifyAll();
                                    continue;
                                }
                                // Posts this round's accumulator and wakes task 7.
                                exchange[0] = accumulator;
                                exchange.notifyAll();
                                rounds++;
                                break;
                            }
                        }
                    }
                    ((int[]) tables[6])[1] ^= accumulator.intValue();
                    break;
                }
                default:
                    break;
            }
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static final int rotateRight(int value, int distance) {
        int spare = 0;
        int result = distance;
        int high = result + value >> 24;
        if (0 == 0) {
            int rounds = 3;
            // Only this branch is taken. It rotates right by distance, because a left shift by
            // -distance is a shift by 32 - distance; rotateRight(0x11223344, 8) gives 0x44112233.
            result = value >>> distance | value << -distance;
        } else {
            Object nothing = null;
            int count = 0;
            if (count == 0) {
                count++;
                result = value + high;
            } else {
                Object other = null;
            }
        }
        return result;
    }

    private static final int subWord(byte[] sbox, int word) {
        int spare = 0;
        int result = sbox[10] << 16;
        int attempts = 0;
        Throwable failure = null;
        while (true) {
            if (attempts != 0) {
                int retries = 0;
                Throwable retryFailure = null;
                while (retries == 0) {
                    try {
                        retries = 2;
                        return sbox[word & 0x7F] >> 8;
                    }
                    catch (Throwable throwable) {
                        retryFailure = throwable;
                    }
                }
                return result;
            }
            try {
                attempts = 3;
                // Replaces each of the four bytes with its S-box entry; the first pass returns
                // here unless a lookup throws. subWord(0) gives 0x63636363.
                result = sbox[word & 0xFF] & 0xFF | (sbox[word >> 8 & 0xFF] & 0xFF) << 8 | (sbox[word >> 16 & 0xFF] & 0xFF) << 16
                        | sbox[word >> 24 & 0xFF] << 24;
                return result;
            }
            catch (Throwable throwable) {
                failure = throwable;
            }
        }
    }

    /**
     * Order matters here. Task 0 creates the slots and locateCaller fills slot 7 before any worker
     * starts. Task 1 must finish before task 3, whose key schedule reads the S-box. Tasks 3 and 4
     * write different slots and run together. Tasks 7 and 8 need task 4's counter and must run at
     * the same time, since each blocks until the other takes or supplies a value.
     */
    private static final void initTables() {
        try {
            runTask(0, null);
            locateCaller();
            CipherTableWorker cipherTableWorker = new CipherTableWorker(1);
            cipherTableWorker.start();
            cipherTableWorker.join();
            CipherTableWorker cipherTableWorker2 = new CipherTableWorker(3);
            cipherTableWorker2.start();
            CipherTableWorker cipherTableWorker3 = new CipherTableWorker(4);
            cipherTableWorker3.start();
            cipherTableWorker2.join();
            cipherTableWorker3.join();
            CipherTableWorker cipherTableWorker4 = new CipherTableWorker(7);
            CipherTableWorker cipherTableWorker5 = new CipherTableWorker(8);
            cipherTableWorker4.start();
            cipherTableWorker5.start();
            cipherTableWorker4.join();
            cipherTableWorker5.join();
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Stores the stack depth of the frame whose class and method name hash to the expected value; else the caller of decryptString
    private static final void locateCaller() {
        // Index 2 stays when no frame matches; 3 records a failed stack walk and 4 a frame whose
        // names could not be appended.
        tables[7] = 2;
        int spare = 0;
        int spare2 = 0;
        int attempts = 0;
        Exception failure = null;
        while (true) {
            if (attempts != 0) {
                Exception previous = failure;
                tables[7] = 3;
                return;
            }
            try {
                attempts = 2;
                StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                int length = stackTrace.length;
                int expectedHash = -1531147954;
                // Skips element 0 and stops at the first frame whose class name followed by method
                // name has a String.hashCode equal to expectedHash.
                for (int index = 1; index < length; index++) {
                    StringBuilder builder = new StringBuilder();
                    int tries = 0;
                    Exception appendFailure = null;
                    try {
                        while (true) {
                            if (tries != 0) {
                                Exception previous = appendFailure;
                                Exception copy = previous;
                                tables[7] = 4;
                                break;
                            }
                            try {
                                tries = 2;
                                builder = builder.append(stackTrace[index].getClassName())
                                        .append(stackTrace[index].getMethodName());
                                break;
                            }
                            catch (Exception exception) {
                                appendFailure = exception;
                            }
                        }
                    }
                    finally {
                        // In finally, so the check runs even after a failed append, using the
                        // partial text; a match returns at once and keeps the earliest index.
                        if (builder.toString().hashCode() == expectedHash) {
                            tables[7] = index;
                            return;
                        }
                    }
                }
            }
            catch (Exception exception) {
                failure = exception;
                continue;
            }
            return;
        }
    }

    // XORs the characters with a keystream seeded by the calling frame's class and method name
    public static final String decryptString(Object object) {
        int spare = 0;
        int spare2 = 0;
        // Lazy setup on first use; tables stays null until task 0 runs inside initTables.
        if (tables == null) {
            initTables();
        }
        // Reads this method's own stack trace at the index chosen by locateCaller, so the same
        // input gives different output when called from a different class or method.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int callerHash = (stackTrace[((Integer) tables[7]).intValue()].getClassName()
                + stackTrace[((Integer) tables[7]).intValue()].getMethodName()).hashCode();
        int[] counter = (int[]) tables[6];
        // The caller hash is XORed into all four counter words to form the first block that gets
        // encrypted.
        int c0 = callerHash ^ counter[0];
        int c1 = callerHash ^ counter[1];
        int c2 = callerHash ^ counter[2];
        int c3 = callerHash ^ counter[3];
        int[] roundKeys = (int[]) tables[5];
        int[] te0 = (int[]) tables[1];
        int[] te1 = (int[]) tables[2];
        int[] te2 = (int[]) tables[3];
        int[] te3 = (int[]) tables[4];
        byte[] sbox = (byte[]) tables[0];
        char[] chars = ((String) object).toCharArray();
        int attempts = 0;
        Exception failure = null;
        while (true) {
            if (attempts == 0) {
                try {
                    attempts++;
                    int length = chars.length;
                    int i = 0;
                    while (i < length) {
                        // Every eight characters the keystream block is encrypted again
                        if (i % 8 == 0) {
                            int spare0 = 0;
                            int spare1 = 0;
                            int spare3 = 0;
                            int spare4 = 0;
                            // Output feedback: each block is the encryption of the previous
                            // output, and its four words give eight 16-bit values, one per char.
                            // This first step is the initial AddRoundKey with words 0 to 3.
                            int x0 = c0 ^ roundKeys[0];
                            int x1 = c1 ^ roundKeys[1];
                            int x2 = c2 ^ roundKeys[2];
                            int x3 = c3 ^ roundKeys[3];
                            int round;
                            int next;
                            // Each pass does two table rounds, so round takes 4, 12, 20, 28 and
                            // stops at 36: eight rounds using words 4 to 35.
                            for (round = 4; round < 36; round = next + 4) {
                                // Byte k of the result comes from byte k of the state word k
                                // positions ahead, looked up in te0 to te3, which combine
                                // SubBytes, ShiftRows and MixColumns.
                                int y0 = te0[x0 & 0xFF] ^ te1[x1 >> 8 & 0xFF] ^ te2[x2 >> 16 & 0xFF]
                                        ^ te3[x3 >>> 24] ^ roundKeys[round];
                                int y1 = te0[x1 & 0xFF] ^ te1[x2 >> 8 & 0xFF] ^ te2[x3 >> 16 & 0xFF]
                                        ^ te3[x0 >>> 24] ^ roundKeys[round + 1];
                                int y2 = te0[x2 & 0xFF] ^ te1[x3 >> 8 & 0xFF] ^ te2[x0 >> 16 & 0xFF]
                                        ^ te3[x1 >>> 24] ^ roundKeys[round + 2];
                                int y3 = te0[x3 & 0xFF] ^ te1[x0 >> 8 & 0xFF] ^ te2[x1 >> 16 & 0xFF]
                                        ^ te3[x2 >>> 24] ^ roundKeys[round + 3];
                                next = round + 4;
                                x0 = te0[y0 & 0xFF] ^ te1[y1 >> 8 & 0xFF] ^ te2[y2 >> 16 & 0xFF] ^ te3[y3 >>> 24]
                                        ^ roundKeys[next];
                                x1 = te0[y1 & 0xFF] ^ te1[y2 >> 8 & 0xFF] ^ te2[y3 >> 16 & 0xFF] ^ te3[y0 >>> 24]
                                        ^ roundKeys[next + 1];
                                x2 = te0[y2 & 0xFF] ^ te1[y3 >> 8 & 0xFF] ^ te2[y0 >> 16 & 0xFF] ^ te3[y1 >>> 24]
                                        ^ roundKeys[next + 2];
                                x3 = te0[y3 & 0xFF] ^ te1[y0 >> 8 & 0xFF] ^ te2[y1 >> 16 & 0xFF] ^ te3[y2 >>> 24]
                                        ^ roundKeys[next + 3];
                            }
                            // Ninth round, using words 36 to 39.
                            int y0 = te0[x0 & 0xFF] ^ te1[x1 >> 8 & 0xFF] ^ te2[x2 >> 16 & 0xFF] ^ te3[x3 >>> 24]
                                    ^ roundKeys[round];
                            int y1 = te0[x1 & 0xFF] ^ te1[x2 >> 8 & 0xFF] ^ te2[x3 >> 16 & 0xFF] ^ te3[x0 >>> 24]
                                    ^ roundKeys[round + 1];
                            int y2 = te0[x2 & 0xFF] ^ te1[x3 >> 8 & 0xFF] ^ te2[x0 >> 16 & 0xFF] ^ te3[x1 >>> 24]
                                    ^ roundKeys[round + 2];
                            int y3 = te0[x3 & 0xFF] ^ te1[x0 >> 8 & 0xFF] ^ te2[x1 >> 16 & 0xFF] ^ te3[x2 >>> 24]
                                    ^ roundKeys[round + 3];
                            int last = round + 4;
                            // The final round has no MixColumns, so it uses plain S-box bytes and
                            // then words 40 to 43; the new c0 to c3 are both this block's
                            // keystream and the input for the next block.
                            c0 = sbox[y0 & 0xFF] & 0xFF ^ (sbox[y1 >> 8 & 0xFF] & 0xFF) << 8
                                    ^ (sbox[y2 >> 16 & 0xFF] & 0xFF) << 16 ^ sbox[y3 >>> 24] << 24 ^ roundKeys[last + 0];
                            c1 = sbox[y1 & 0xFF] & 0xFF ^ (sbox[y2 >> 8 & 0xFF] & 0xFF) << 8
                                    ^ (sbox[y3 >> 16 & 0xFF] & 0xFF) << 16 ^ sbox[y0 >>> 24] << 24 ^ roundKeys[last + 1];
                            c2 = sbox[y2 & 0xFF] & 0xFF ^ (sbox[y3 >> 8 & 0xFF] & 0xFF) << 8
                                    ^ (sbox[y0 >> 16 & 0xFF] & 0xFF) << 16 ^ sbox[y1 >>> 24] << 24 ^ roundKeys[last + 2];
                            c3 = sbox[y3 & 0xFF] & 0xFF ^ (sbox[y0 >> 8 & 0xFF] & 0xFF) << 8
                                    ^ (sbox[y1 >> 16 & 0xFF] & 0xFF) << 16 ^ sbox[y2 >>> 24] << 24 ^ roundKeys[last + 3];
                        }
                        int tries = 0;
                        Exception charFailure = null;
                        while (true) {
                            if (tries == 0) {
                                try {
                                    tries = 1;
                                    // Even positions take a word's high 16 bits and odd positions
                                    // its low 16 through the char cast: i = 0 uses c0 >> 16, i = 1
                                    // uses c0 and i = 7 uses c3. XOR undoes itself, so applying
                                    // the same keystream again restores the input.
                                    switch (i % 8) {
                                        case 0: {
                                            chars[i] = (char) (c0 >> 16 ^ chars[i]);
                                            break;
                                        }
                                        case 1: {
                                            chars[i] = (char) (c0 ^ chars[i]);
                                            break;
                                        }
                                        case 2: {
                                            chars[i] = (char) (c1 >> 16 ^ chars[i]);
                                            break;
                                        }
                                        case 3: {
                                            chars[i] = (char) (c1 ^ chars[i]);
                                            break;
                                        }
                                        case 4: {
                                            chars[i] = (char) (c2 >> 16 ^ chars[i]);
                                            break;
                                        }
                                        case 5: {
                                            chars[i] = (char) (c2 ^ chars[i]);
                                            break;
                                        }
                                        case 6: {
                                            chars[i] = (char) (c3 >> 16 ^ chars[i]);
                                            break;
                                        }
                                        case 7: {
                                            chars[i] = (char) (c3 ^ chars[i]);
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                }
                                catch (Exception exception) {
                                    charFailure = exception;
                                    continue;
                                }
                            } else {
                                Exception previous = charFailure;
                            }
                            i++;
                            break;
                        }
                    }
                }
                catch (Exception exception) {
                    // A failure leaves attempts at 1, so the next pass returns chars as
                    // transformed so far.
                    failure = exception;
                    continue;
                }
            } else {
                Exception previous = failure;
            }
            // Empty input skips the loop and yields an empty string.
            return new String(chars);
        }
    }

    /**
     * Erasure makes the cast unchecked, so any Throwable is thrown unchanged without a throws
     * clause. The RuntimeException return type only lets callers write throw rethrow(t); the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
