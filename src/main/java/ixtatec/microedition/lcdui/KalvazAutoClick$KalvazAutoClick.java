/*
 * Builds AES-style lookup tables and a 128-bit round-key schedule on first use, then XORs each
 * character of a string with a keystream made by repeatedly encrypting a 128-bit block. The shared
 * static tables array carries every intermediate result between steps, and runPipeline fixes the
 * order: table allocation, then the S-box and round tables, then key and nonce setup in parallel,
 * then a two-thread mailbox exchange that folds values into the nonce. transformString mixes a
 * hash of a stack frame's class and method name into the block, so the keystream depends on which
 * frame is found at the recorded depth.
 */
package ixtatec.microedition.lcdui;

import java.math.BigInteger;

/**
 * Builds cipher tables in worker threads and XORs strings with a keystream.
 */
public class KalvazAutoClick$KalvazAutoClick extends Thread {
    /**
     * Selects which case of runStep this thread executes when started.
     */
    private final int step;
    /**
     * Slots: 0 S-box, 1 to 4 rotated round tables, 5 the 44 round-key words, 6 the four nonce
     * words, 7 the stack depth read by transformString.
     */
    private static volatile Object[] tables;
    /**
     * Single-slot handoff between steps 7 and 8; null means empty, and both sides use it as their
     * lock.
     */
    private static final BigInteger[] mailbox = new BigInteger[1];

    KalvazAutoClick$KalvazAutoClick(int s) { step = s; }

    public void run() { runStep(step, null); }

    private static final void runStep(int step, Object param) {
        switch (step) {
            // Only allocates the tables, so it must run before any other step writes into a slot.
            case 0: {
                byte[] sbox = new byte[256];
                int[] forward = new int[256], backward = new int[256];
                int[] t0 = new int[256], t1 = new int[256];
                Object[] tmp = new Object[8];
                tmp[0] = sbox; tmp[1] = forward; tmp[2] = backward;
                tmp[3] = t0; tmp[4] = t1; tmp[5] = null; tmp[6] = null;
                // The array is published only after all slots are set, so readers of the volatile
                // field never see a partly filled array.
                tables = tmp;
                break;
            }
            case 1: {
                // GF(2^8)
                int[] exp = new int[256];
                int x = 1;
                for (int i = 0; i < 256; i++) {
                    exp[i] = x;
                    // Multiplies x by 3 in GF(2^8); the 0x11b term clears bit 8 when bit 7 was
                    // set, for example 1 gives 3 and 3 gives 5, so exp[i] is 3 to the power i.
                    x = x ^ (x << 1) ^ ((x >>> 7) * 0x11b);
                }
                runStep(2, exp);
                break;
            }
            case 2: {
                byte[] s = (byte[]) tables[0];
                // Zero is never a power of 3, so the loop below never reaches s[0] and it is set
                // on its own.
                s[0] = 0x63;
                int[] exp = (int[]) param;
                for (int i = 0; i < 255; i++) {
                    // Since 3 to the power 255 is 1, exp[255 - i] is the multiplicative inverse of
                    // exp[i].
                    int x = exp[255 - i];
                    // Copying the byte into bits 8 to 15 makes the right shifts below behave as
                    // 8-bit rotations, giving the affine transform.
                    x |= x << 8;
                    s[exp[i]] = (byte)(x ^ (x>>4) ^ (x>>5) ^ (x>>6) ^ (x>>7) ^ 0x63);
                }
                int[] fi = (int[]) tables[1], ri = (int[]) tables[2];
                int[] fi2 = (int[]) tables[3], ri2 = (int[]) tables[4];
                for (int i = 0; i < 256; i++) {
                    int x = s[i] & 0xff;
                    // x2 is 2 times the S-box value in GF(2^8), with the same reduction as step 1.
                    int x2 = x << 1 ^ ((x >>> 7)*0x11b);
                    // Packs the column 3·S, S, S, 2·S into one word, so one lookup does SubBytes
                    // and MixColumns for a byte.
                    int t = (x ^ x2) << 24 ^ x << 16 ^ x << 8 ^ x2;
                    fi[i] = t;
                    // The other three tables are this word rotated by 8, 16 and 24 bits, one for
                    // each byte position of the state.
                    ri[i] = t << 8 | t >>> 24;
                    fi2[i] = t << 16 | t >>> 16;
                    ri2[i] = t << 24 | t >>> 8;
                }
                break;
            }
            case 3: {
                char[] cid = "".toCharArray();
                byte[] keyBytes = new byte[cid.length * 2];
                for (int c = 0; c < cid.length; c++) {
                    // Each char becomes two bytes, low byte first.
                    keyBytes[c*2]   = (byte)(cid[c] & 0xff);
                    keyBytes[c*2+1] = (byte)((cid[c] & 0xff00) >> 8);
                }
                char[] name = "".toCharArray();
                byte[] nameBytes = new byte[name.length * 2];
                for (int c = 0; c < name.length; c++) {
                    nameBytes[c*2]   = (byte)(name[c] & 0xff);
                    nameBytes[c*2+1] = (byte)((name[c] & 0xff00) >> 8);
                }
                byte[] key = new byte[16];
                try {
                    // Each key byte is taken from keyBytes at a position read from nameBytes; if
                    // one of these first eight lookups fails, the remaining bytes of this half
                    // stay zero.
                    key[0]= keyBytes[nameBytes[216]&0xff]; key[1]= keyBytes[nameBytes[244]&0xff]; key[2]= keyBytes[nameBytes[241]&0xff]; key[3]= keyBytes[nameBytes[231]&0xff];
                    key[4]= keyBytes[nameBytes[162]&0xff]; key[5]= keyBytes[nameBytes[35]&0xff]; key[6]= keyBytes[nameBytes[40]&0xff]; key[7]= keyBytes[nameBytes[212]&0xff];
                } catch (Exception ex) {} finally {
                    key[8]= keyBytes[nameBytes[13]&0xff]; key[9]= keyBytes[nameBytes[163]&0xff]; key[10]= keyBytes[nameBytes[181]&0xff]; key[11]= keyBytes[nameBytes[171]&0xff];
                    key[12]= keyBytes[nameBytes[121]&0xff]; key[13]= keyBytes[nameBytes[225]&0xff]; key[14]= keyBytes[nameBytes[36]&0xff]; key[15]= keyBytes[nameBytes[175]&0xff];
                }
                // Hands the 16-byte key straight to step 5 on this thread.
                runStep(5, key);
                break;
            }
            case 4: {
                // initial counter words
                int[] nonce = new int[4];
                nonce[0] = -1268284423; nonce[1] = -2103763910;
                nonce[2] = -1188760629; nonce[3] = -1923287589;
                // time-dependent perturbation
                long seed = 0L ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L;
                nonce[2] ^= (int) seed;
                // Stores the starting block; steps 7 and 8 later XOR into words 0 and 1, and
                // transformString XORs in a frame hash.
                tables[6] = nonce;
                break;
            }
            case 5: {
                byte[] key = (byte[]) param;
                int[] w = new int[(4+6+1)*4];
                int r = 0, ofs = 0;
                try {
                    while (ofs < 16) {
                        // Packs four key bytes into each word, lowest byte first, so 16 bytes fill
                        // the first four words.
                        w[(r >> 2) * 4 + r & 3] = key[ofs]& 0xff|(key[ofs+1]& 0xff)<<8| (key[ofs+2]&0xff)<<16|key[ofs+3]<< 24;
                        ofs += 4;
                        r++;
                    }
                } catch (Exception ex) {}
                tables[5] = w;
                // Expansion runs right after the first four words are stored and reads the S-box,
                // which step 2 must already have built.
                runStep(6, null);
                break;
            }
            case 6: {
                // round constants
                int[] rcon = new int[30];
                int rc = 1;
                for (int r = 0; r < 30; r++) {
                    rcon[r] = rc;
                    // Doubling in GF(2^8) gives 1, 2, 4, up to 0x80, then 0x1b and 0x36.
                    rc = rc << 1 ^ ((rc >>> 7) * 0x11b);
                }
                int[] w = (int[]) tables[5];
                byte[] s = (byte[]) tables[0];
                // Four key words and ten rounds give 4 × 11 = 44 round-key words, the length
                // allocated in step 5.
                int N = 4, R = 10, cn = 4*(R+1);
                for (int i = N; i < cn; i++) {
                    int t = w[(i-1>>2)*4 +(i-1&3)];
                    // Every fourth word takes the previous word rotated by one byte,
                    // byte-substituted and XORed with the next round constant.
                    if (i%N == 0)
                        t = substituteWord(s,rotateRight(t,8)) ^rcon[i/N-1];
                    // (i >> 2) * 4 + (i & 3) equals i, so each word is word i - 4 XORed with t.
                    w[(i>>2)*4 + (i&3)] = w[(i-N>>2)*4 +(i-N&3)] ^ t;
                }
                break;
            }
            case 7: {
                // takes values handed over by step 8 through the mailbox
                BigInteger[] mb = mailbox;
                BigInteger P = new BigInteger("", 16);
                BigInteger G = new BigInteger("", 36);
                BigInteger priv = new BigInteger("", 36);
                BigInteger feed = new BigInteger("", 36);
                BigInteger out = new BigInteger("", 36);
                
                int exchanges = 4;
                // Four exchanges here match the four posts in step 8, so every posted value is
                // taken.
                for (int i = 0; i < exchanges; i++) {
                    // mixing rounds
                    for (int k = 0; k < 8; k++) {
                        // Eight rounds of add, XOR and modular power change out before each
                        // exchange.
                        out = out.add(priv);
                        out = out.xor(feed);
                        out = out.modPow(P, G);
                    }
                    
                    // mailbox handoff
                    synchronized (mb) {
                        // Waits in five-second slices until step 8 has posted a value.
                        while (mb[0] == null) {
                            try { mb.wait(5000); } catch (InterruptedException e) { throw sneakyThrow(e); }
                        }
                        priv = priv.xor(mb[0]);
                        // Emptying the slot is what lets step 8 post its next value.
                        mb[0] = null;
                    }
                }
                
                int[] nonce = (int[]) tables[6];
                // Only the low 32 bits of the result reach the nonce.
                nonce[0] ^= out.intValue();
                break;
            }
            case 8: {
                BigInteger[] mb = mailbox;
                BigInteger P2 = new BigInteger("", 16);
                BigInteger G2 = new BigInteger("", 36);
                BigInteger priv2 = new BigInteger("", 36);
                BigInteger feed2 = new BigInteger("", 36);
                BigInteger out2 = new BigInteger("", 36);
                
                int exchanges = 4;
                for (int i = 0; i < exchanges; i++) {
                    // mixing rounds
                    for (int k = 0; k < 8; k++) {
                        out2 = out2.add(priv2);
                        out2 = out2.xor(feed2);
                        out2 = out2.modPow(P2, G2);
                    }
                    
                    // mailbox handoff, retried until step 7 has taken the previous value
                    while (true) {
                        // Yields so step 7 can take the lock and empty the slot.
                        Thread.yield();
                        synchronized (mb) {
                            // The slot is still full, so this wakes the receiver and retries,
                            // releasing the lock between attempts.
                            if (mb[0] != null) {
                                mb.notifyAll();
                                continue;
                            }
                            mb[0] = out2;
                            mb.notifyAll();
                            break;
                        }
                    }
                }
                
                int[] nonce = (int[]) tables[6];
                // Step 8 folds into nonce word 1 and step 7 into word 0, so the two never write
                // the same word.
                nonce[1] ^= out2.intValue();
                break;
            }
        }
    }

    /**
     * Java masks shift counts to five bits, so x << -8 shifts by 24 and completes the rotation.
     */
    private static final int rotateRight(int x, int n) { return x >>> n | x << -n; }

    private static final int substituteWord(byte[] s, int w) {
        int fallback = s[10] << 16;
        try {
            // Applies the S-box to each of the four bytes of w; each index is masked to 0 to 255.
            return (s[w & 0xff] & 0xff) | (s[(w >> 8) & 0xff] & 0xff) << 8|(s[(w >> 16) & 0xff] & 0xff) << 16 | s[(w >> 24) & 0xff] << 24;
        } catch (Throwable ex) {}
        try {
            return s[w & 0x7f] >> 8;
        } catch (Throwable ex) {}
        return fallback;
    }

    /** Runs the four-phase init pipeline. */
    private static final void runPipeline() throws InterruptedException {
        // Tables must exist before any worker writes into them, and the frame depth is recorded
        // before the workers start.
        runStep(0, null);
        locateCallerFrame();
        KalvazAutoClick$KalvazAutoClick m = new KalvazAutoClick$KalvazAutoClick(1);
        // Steps 3 to 6 read the S-box, so step 1 and its step 2 must finish first.
        m.start(); m.join();
        KalvazAutoClick$KalvazAutoClick keyWorker = new KalvazAutoClick$KalvazAutoClick(3);
        keyWorker.start();
        KalvazAutoClick$KalvazAutoClick nonceWorker = new KalvazAutoClick$KalvazAutoClick(4);
        nonceWorker.start();
        // Key and nonce setup write different slots, so they can run at the same time.
        keyWorker.join(); nonceWorker.join();
        KalvazAutoClick$KalvazAutoClick receiver = new KalvazAutoClick$KalvazAutoClick(7);
        KalvazAutoClick$KalvazAutoClick sender = new KalvazAutoClick$KalvazAutoClick(8);
        receiver.start(); sender.start();
        // The exchange modifies the nonce, so it starts only after step 4 has stored it.
        receiver.join(); sender.join();
    }

    /** Stores the stack depth of the frame whose class and method name match the stored hash; else the caller of transformString. */
    private static final void locateCallerFrame() {
        // Default depth used when no frame matches; 4 and 3 mark failures while reading the trace.
        tables[7] = 2;
        try {
            StackTraceElement[] stl = Thread.currentThread().getStackTrace();
            int len = stl.length;
            for (int i = 1; i < len; i++) {
                StringBuilder tid = new StringBuilder();
                try {
                    tid.append(stl[i].getClassName()).append(stl[i].getMethodName());
                } catch (Exception ex) {
                    tables[7] = 4;
                }
                // The first frame from index 1 whose class name plus method name hashes to this
                // value sets the depth.
                if (tid.toString().hashCode() == -569899017) {
                    tables[7] = i;
                    return;
                }
            }
        } catch (Exception ex) {
            tables[7] = 3;
        }
    }

    /** XORs the string with a keystream derived from the calling frame. */
    static final String transformString(Object v) throws InterruptedException {
        
        // The first call builds every table; later calls reuse them.
        if (tables == null) runPipeline();
        StackTraceElement[] stl= Thread.currentThread().getStackTrace();
        // Hashes the frame at the recorded depth, so the same string gives different output for
        // different calling methods.
        int ch = (stl[(Integer)tables[7]].getClassName() + stl[(Integer)tables[7]].getMethodName() ).hashCode();
        int[] nonce = (int[]) tables[6];
        // The hash goes into all four nonce words, forming the block to encrypt.
        int n0 = ch ^ nonce[0];
        int n1 = ch ^ nonce[1];
        int n2 = ch ^ nonce[2];
        int n3 = ch ^ nonce[3];
        int[] wr = (int[]) tables[5];
        int[] fi = (int[]) tables[1];
        int[] ri = (int[]) tables[2];
        int[] fi2 = (int[]) tables[3];
        int[] ri2 = (int[]) tables[4];
        byte[] s = (byte[]) tables[0];

        char[] d = ((String) v).toCharArray();
        try {
            int n = d.length;
            for (int i = 0; i < n; i++) {
                // Each encrypted block yields four words, enough for eight 16-bit chars, so a new
                // block is made every eighth char.
                if (i % 8 == 0) {
                    int a0 = n0 ^ wr[0], a1 = n1 ^ wr[1], a2 = n2 ^ wr[2], a3 = n3 ^ wr[3];
                    int b0, b1, b2, b3;
                    // Each pass uses eight round-key words for two rounds; four passes cover
                    // rounds 1 to 8.
                    for (int r = 4; r < 36;) {
                        b0 = fi[a0&0xff] ^ ri[a1>>8&0xff]^ fi2[a2>>16&0xff] ^ ri2[a3>>>24] ^ wr[r++];
                        b1 = fi[a1&0xff] ^ ri[a2>>8&0xff]^ fi2[a3>>16&0xff] ^ ri2[a0>>>24] ^ wr[r++];
                        b2 = fi[a2&0xff] ^ ri[a3>>8&0xff] ^ fi2[a0>>16&0xff] ^ ri2[a1>>>24] ^ wr[r++];
                        b3 = fi[a3&0xff] ^ ri[a0>>8&0xff] ^ fi2[a1>>16&0xff] ^ ri2[a2>>>24] ^ wr[r++];
                        a0 = fi[b0&0xff] ^ ri[b1>>8&0xff] ^ fi2[b2>>16&0xff] ^ ri2[b3>>>24] ^ wr[r++];
                        a1 = fi[b1&0xff] ^ ri[b2>>8&0xff] ^ fi2[b3>>16&0xff] ^ ri2[b0>>>24] ^ wr[r++];
                        a2 = fi[b2&0xff] ^ ri[b3>>8&0xff] ^ fi2[b0>>16&0xff] ^ ri2[b1>>>24] ^ wr[r++];
                        a3 = fi[b3&0xff] ^ ri[b0>>8&0xff] ^ fi2[b1>>16&0xff] ^ ri2[b2>>>24] ^ wr[r++];
                    }
                    // Round 9 uses words 36 to 39.
                    b0 = fi[a0&0xff] ^ ri[a1>>8&0xff] ^ fi2[a2>>16&0xff] ^ ri2[a3>>>24] ^ wr[36];
                    b1 = fi[a1&0xff] ^ ri[a2>>8&0xff] ^ fi2[a3>>16&0xff] ^ ri2[a0>>>24] ^ wr[37];
                    b2 = fi[a2&0xff] ^ ri[a3>>8&0xff] ^ fi2[a0>>16&0xff] ^ ri2[a1>>>24] ^ wr[38];
                    b3 = fi[a3&0xff] ^ ri[a0>>8&0xff] ^ fi2[a1>>16&0xff] ^ ri2[a2>>>24] ^ wr[39];
                    // The last round uses the plain S-box without MixColumns; its output becomes
                    // both the keystream and the next block, chaining like output-feedback mode.
                    n0 = s[b0&0xff]&0xff ^ (s[b1>>8&0xff]&0xff)<<8^(s[b2>>16&0xff]&0xff)<<16^s[b3>>>24]<<24 ^ wr[40];
                    n1 = s[b1&0xff]&0xff ^ (s[b2>>8&0xff]&0xff)<<8^(s[b3>>16&0xff]&0xff)<<16^s[b0>>>24]<<24 ^ wr[41];
                    n2 = s[b2&0xff]&0xff ^ (s[b3>>8&0xff]&0xff)<<8^(s[b0>>16&0xff]&0xff)<<16^s[b1>>>24]<<24 ^ wr[42];
                    n3 = s[b3&0xff]&0xff ^ (s[b0>>8&0xff]&0xff)<<8^(s[b1>>16&0xff]&0xff)<<16^s[b2>>>24]<<24 ^ wr[43];
                }
                try {
                    switch (i % 8) {
                        // Even positions use a word's high 16 bits and odd positions its low 16
                        // bits.
                        case 0:  d[i] ^= (char)(n0 >> 16); break;
                        case 1:  d[i] ^= (char)(n0); break;
                        case 2:  d[i] ^= (char)(n1 >> 16); break;
                        case 3:  d[i] ^= (char)(n1); break;
                        case 4:  d[i] ^= (char)(n2 >> 16); break;
                        case 5:  d[i] ^= (char)(n2); break;
                        case 6:  d[i] ^= (char)(n3 >> 16); break;
                        case 7:  d[i] ^= (char)(n3); break;
                    }
                } catch (Exception e) {}
            }
        } catch (Exception e) {}
        // XOR is its own inverse, so applying the same keystream again restores the input.
        return new String(d);
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the checked exception leaves without a throws clause.
        throw (T) thrown;
    }

}
