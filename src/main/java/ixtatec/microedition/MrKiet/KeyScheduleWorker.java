/*
 * Turns scrambled strings into text using AES-style tables and a keystream tied to the calling
 * code. The first decryptString call runs initAll, which fills the shared tables in a fixed order.
 * Worker threads build the S-box and four round tables, expand a 16-byte key into 44 round-key
 * words and set four seed words. Two more threads then mix two of those seed words by trading
 * BigInteger values through salt. decryptString hashes a chosen stack frame's class and method
 * into the seeds and XORs each char with 16 bits of the chained block output.
 */
package ixtatec.microedition.MrKiet;

import java.math.BigInteger;

public class KeyScheduleWorker extends Thread {
    /**
     * Slot 0 holds the S-box, slots 1-4 the round tables, 5 the expanded key words, 6 the four
     * seed words, and 7 the stack depth hashed in decryptString. The field stays null until
     * initAll first runs.
     */
    private static volatile Object[] tables;

    /**
     * Step of dispatch that run() executes on this thread.
     */
    private final int mode;

    /**
     * One-slot mailbox between cases 7 and 8, guarded by its own monitor; null means the slot is
     * empty.
     */
    private static final BigInteger[] salt = new BigInteger[1];

    KeyScheduleWorker(int st) {
        mode = st;
    }

    @Override
    public void run() {
        dispatch(mode, null);
    }

    /**
     * Runs the one setup step chosen by steps. data carries input between chained steps: case 1
     * hands its table to 2, and case 3 hands key bytes to 5. Any Throwable, checked or not, is
     * passed on unchanged through rethrow.
     */
    private static final void dispatch(int steps, Object data) {
        try {
            switch (steps) {
                case 0: {
                    byte[] sBoxData = new byte[256];
                    int[] euro = new int[256];
                    int[] titan = new int[256];
                    int[] supercell = new int[256];
                    int[] rover = new int[256];
                    // Eight slots, filled here (0-4), by case 5 (slot 5), by case 4 (slot 6) and
                    // by findCallerIndex (slot 7).
                    Object[] tournament = new Object[1 + 4 + 1 + 2];
                    tournament[0] = sBoxData;
                    tournament[1] = euro;
                    tournament[2] = titan;
                    tournament[3] = supercell;
                    tournament[4] = rover;
                    tables = tournament;
                    break;
                }
                case 1: {
                    int[] logTable = new int[256];
                    // x steps through the powers of 3 in GF(2^8) with polynomial 0x11b, computed
                    // as x ^ 2x, where (x>>>7)*0x11b clears the overflow bit. For example: 1, 3,
                    // 5, 15, and so on.
                    for (int i = 0, x =1; i < 256; ++i) {
                        logTable[i] = x;
                        x ^= x << 1 ^ (x >>> 7) * 0x11b;
                    }
                    // Passes the table straight to case 2 on the same thread.
                    dispatch(2, logTable);
                    break;
                }
                case 2: {
                    byte[] s = (byte[]) tables[(int)0];
                    // Zero has no inverse and is never a power of 3, so its S-box entry is set
                    // directly to the affine constant.
                    s[0] = 0x63;
                    int[] logTable = (int[]) data;
                    for (int i = 0; i < 255; ++i) {
                        // Since logTable[i] is 3^i and 3^255 = 1, the entry 3^(255-i) is its
                        // multiplicative inverse.
                        int inv = logTable[255 - i];

                        // Affine transformation
                        int sx = inv | inv << 8;
                        // Doubling the byte into 16 bits makes these right shifts act as 8-bit
                        // rotations; the byte cast below keeps only the low byte.
                        sx ^= sx>>4 ^ sx>>5 ^ sx>>6 ^ sx>>7;
                        sx ^= 0x63;

                        s[logTable[i]] = (byte) sx; 
                    }
                    int[] euro = (int[]) tables[(int)1];
                    int[] titan = (int[]) tables[(int)2];
                    int[] supercell = (int[]) tables[(int)3];
                    int[] red = (int[]) tables[(int)4];
                    for (int i = 0; i < 256; i++) {
                        int p = s[i] & 0xff;
                        // p2 is 2·p in GF(2^8) (283 is 0x11b), so the word's bytes from low to
                        // high are 2p, p, p and 3p, one column of the mixing step.
                        int p2 = p << 1 ^ (p >>> 7) * 283;
                        int p02 = ((p ^ p2) << 24) ^ (p << 16) ^ (p << 8) ^ p2;

                        p02 &= (~0); 

                        euro[i] = p02;
                        // Each further table is the previous one rotated left by 8 bits. A shift
                        // by -8 acts as a shift by 24, because Java uses only the low five bits of
                        // an int shift count.
                        titan[i] = p02<<8 | p02>>>-8;
                        supercell[i] = p02<<16 | p02>>>-16;
                        red[i] = p02<<24 | p02>>>-24;
                    }
                    break;
                }
                case 3: {
                    char[] cap = "".toCharArray();
                    byte[] key = new byte[cap.length*2];
                    for (int i = 0; i < cap.length; ++i) {
                        // Each char becomes two bytes, low byte first.
                        key[i*2] = (byte) (cap[i] & 0xff);
                        key[i*2 + 1] = (byte) ((cap[i] & 0xff00)>>8);
                    }
                    cap = "".toCharArray();
                    
                    byte[] key2 = new byte[cap.length*2];
                    for (int i = 0; i < cap.length; ++i) {
                        key2[i*2] = (byte) (cap[i] & 0xff);
                        key2[i*2 + 1] = (byte) ((cap[i] & 0xff00)>>8);
                    }
                    
                    byte[] next = new byte[16];
                    try{
                        // Bytes of key2 at these fixed positions index into key, picking the 16
                        // bytes that case 5 turns into the AES key. The last eight sit in finally,
                        // so they run even if one of the first eight throws.
                        next[(int)0] = key[key2[17] & 0xff];
                        next[(int)1] = key[key2[227] & 0xff];
                        next[(int)2] = key[key2[47] & 0xff];
                        next[(int)3] = key[key2[139] & 0xff];
                        next[(int)4] = key[key2[83] & 0xff];
                        next[(int)5] = key[key2[123] & 0xff];
                        next[(int)6] = key[key2[94] & 0xff];
                        next[(int)7] = key[key2[45] & 0xff];
                    }catch(Exception e){
                    }finally{
                        next[(int)8] = key[key2[51] & 0xff];
                        next[(int)9] = key[key2[125] & 0xff];
                        next[(int)10] = key[key2[73] & 0xff];
                        next[(int)11] = key[key2[58] & 0xff];
                        next[(int)12] = key[key2[229] & 0xff];
                        next[(int)13] = key[key2[176] & 0xff];
                        next[(int)14] = key[key2[162] & 0xff];
                        next[(int)15] = key[key2[213] & 0xff];
                    }
                    dispatch(5, next);
                    break;
                }
                case 4: {
                    int[] secret = new int[4];
                    secret[(int)0] = 0;
                    secret[(int)1] = 0;
                    secret[(int)2] = 0;
                    secret[(int)3] = 0;
                    long now = Long.MAX_VALUE -
                               System.currentTimeMillis();
                    secret[(int)2] ^= (int) (now>>63 & 1L);
                    // Seed words go to slot 6; cases 7 and 8 later XOR into words 0 and 1 in
                    // place.
                    tables[(int)6] = secret;
                    break;
                }
                case 5: {
                    byte[] seed = (byte[]) data;
                    // 44 words: four for each of the 11 AES-128 round keys.
                    int[] expKey = new int[(4 + 6 + 1)*4];
                    int p = 0, i = 0;
                    try{
                        while (i < 16) {
                            // Packs the seed bytes little-endian, four per word; (p>>2)*4 + (p&3)
                            // is just p. The top byte needs no mask because the shift by 24 pushes
                            // its sign bits out.
                            expKey[(p>>2)*4 + (p & 3)] = (seed[i] & 0xff) | ((seed[i+1] & 0xff)<<8) | ((seed[i+2] & 0xff)<<16) | (seed[i+3])<<24;
                            i += 4;
                            p++;
                        }
                    }catch(Exception e){}
                    tables[(int)5] = expKey;
                    // Key expansion runs once the first four words are in place.
                    dispatch(6, null);
                    break;
                }
                case 6: {
                    // r holds the round constants 1, 2, 4, ..., 0x80, 0x1b, 0x36. Only r[0..9] are
                    // read, since i/4 - 1 reaches at most 40/4 - 1 = 9.
                    int rcon = 1;
                    int[] r = new int[30];
                    for (int i = 0; i < 30; ++i) {
                        r[i] = rcon;
                        rcon = rcon << 1 ^ (rcon>>>7)*0x11b;
                    }
                    int[] expKey = (int[]) tables[(int)5];

                    byte[] s = (byte[]) tables[(int)0];
                    // AES-128 expansion of words 4 to 43. Each word is the word four back XORed
                    // with the previous word. On every fourth word, that previous word is first
                    // rotated, passed through the S-box and XORed with a round constant. Rotating
                    // a little-endian word right by 8 moves its second byte to the front, which is
                    // the one-byte RotWord.
                    for (int i = 4, m = 4*(10 + 1); i < m; ++i) {
                        int v = expKey[((i-1)>>2)*4 + ((i-1)&3)];
                        if (i % 4 == 0) {
                            v = rotateRight(v, 8);
                            v = subWord(s, v); 
                            v ^= r[i / 4 -1]; 
                        }
                        expKey[(i>>2)*4 + (i & 3)] = expKey[((i-4)>>2)*4 + ((i-4)&3)] ^ v;
                    }
                    break;
                }
                case 7: {
                    BigInteger[] power = KeyScheduleWorker.salt;
                    BigInteger strokeColor = (new BigInteger("", 16));
                    BigInteger originZ = (new BigInteger("", 36));
                    BigInteger originX = (new BigInteger("", 36));
                    BigInteger paint = (new BigInteger("", 36));
                    BigInteger split = (new BigInteger("", 36));
                    // Repeats four times: iterate split eight times, wait for case 8 to post a
                    // value, XOR it into originX and clear the slot for the next post. wait(5000)
                    // returns on notify or after 5 s, and the loop checks again. Afterwards the
                    // low 32 bits of split are XORed into seed word 0.
                    for (int computed = 0; computed < 4;){
                        for (int x=0; x<8; x++){
                            split = split.add(originX).xor(paint).modPow(strokeColor, originZ);
                        }
                        synchronized(power){
                            while(power[0] == null)
                                power.wait(500*10);
                            originX = originX.xor(power[0]);
                            power[0] = null;
                            computed++;
                        }
                    }
                    ((int[]) tables[(int)6])[0] ^= split.intValue();
                    break;
                }
                case 8: {
                    BigInteger[] power = KeyScheduleWorker.salt;
                    BigInteger splose = (new BigInteger("", 16));
                    BigInteger max = (new BigInteger("", 36));
                    BigInteger push = (new BigInteger("", 36));
                    BigInteger plow = (new BigInteger("", 36));
                    BigInteger result = (new BigInteger("", 36));
                    // Repeats four times: iterate result eight times, then post it once the slot
                    // is empty. If the last value was not yet taken, it notifies, leaves the lock
                    // and yields before retrying. Afterwards the low 32 bits of result go into
                    // seed word 1.
                    for (int computed = 0; computed < 4;){
                        for (int x=0; x<8; x++){
                            result = result.add(push).xor(plow).modPow(splose, max);
                        }
                        while(true){
                            Thread.yield();
                            synchronized(power){
                                if(power[0]!= null){
                                    power.notifyAll();
                                    continue;
                                }
                                power[0] = result;
                                power.notifyAll();
                                computed++;
                                break;
                            }
                        }
                    }
                    ((int[]) tables[(int)6])[1] ^= result.intValue();
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Order matters. Case 6 (reached from 3) reads the S-box that case 2 builds, and cases 7 and 8
     * XOR into the words case 4 creates, so each stage is joined before the next starts. Cases 7
     * and 8 must run at the same time, because each blocks until the other hands over or takes a
     * value.
     */
    private static final void initAll() {
        dispatch(0, null);
        findCallerIndex();
        Thread polymer = new KeyScheduleWorker(1);
        polymer.start();
        try {
            polymer.join();
        } catch (InterruptedException e) {
            throw rethrow(e);
        }
        KeyScheduleWorker potter = new KeyScheduleWorker(3);
        potter.start();
        Thread snape = new KeyScheduleWorker(4);
        snape.start();
        try {
            potter.join();
            snape.join();
        } catch (InterruptedException e) {
            throw rethrow(e);
        }
        KeyScheduleWorker cyberspace = new KeyScheduleWorker(7);
        Thread bubble = new KeyScheduleWorker(8);
        cyberspace.start();
        bubble.start();
        try {
            cyberspace.join();
            bubble.join();
        } catch (InterruptedException e) {
            throw rethrow(e);
        }
    }

    /**
     * Stores in slot 7 the stack depth that decryptString will hash. This is the first frame from
     * index 1 whose class name plus method name hashes to myCaller, or 2 if none does. A 4 marks a
     * frame whose names could not be read (the scan goes on), and a 3 marks a failure of the whole
     * scan.
     */
    private static final void findCallerIndex() {
        try {
            StackTraceElement[] stacktrace = Thread.currentThread().getStackTrace();
            // hash of class name plus method name of the frame whose depth is recorded; else the caller of decryptString
            int myCaller = 480751655;
            tables[(int)7] = Integer.valueOf(2);
            int j = stacktrace.length;
            for (int i = 1+ 0; i < j; ++i) {
                String callerAsString = "";
                try {
                    callerAsString = stacktrace[i].getClassName().concat(stacktrace[i].getMethodName());
                } catch (Exception e) {
                    tables[(int)7] = Integer.valueOf(4);
                }
                if (callerAsString.hashCode() == myCaller) {
                    tables[(int)7] = Integer.valueOf(i);
                    return;
                }
            }
        } catch (Exception e) {
            tables[(int)7] = Integer.valueOf(3);
        }
    }

    /**
     * XOR with the keystream undoes itself, so the same routine both scrambles and unscrambles.
     * The result depends on the hashed caller frame, so the same argument can give different text
     * when called from another class or method. A null argument throws NullPointerException from
     * toCharArray, which sits outside the try.
     */
    static final String decryptString(Object crypted){
        if (tables == null) {
            initAll();
        }

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Hash of class name plus method name at the depth chosen by findCallerIndex. It is XORed
        // into all four seed words to form the starting block.
        int iv = (stackTrace[((Integer)tables[(int)7]).intValue()].getClassName()).concat((stackTrace[((Integer)tables[(int)7]).intValue()]).getMethodName()).hashCode();
        int []rec = (int[]) tables[(int)6];
        int s0 = iv ^ rec[0];
        int s1 = iv ^ rec[1];
        int s2 = iv ^ rec[2];
        int s3 = iv ^ rec[3];

        int[] next = (int[]) tables[(int)5];

        int[] im = (int[]) tables[(int)1];
        int[] rev = (int[]) tables[(int)2];
        int[] nex = (int[]) tables[(int)3];
        int[] slow = (int[]) tables[(int)4];
        byte[] j = (byte[]) tables[(int)0];

        // Works on a fresh char array, so the argument string itself is left unchanged.
        char[] here = ((String) crypted).toCharArray();

        try {
        for (int computed=0, length=here.length; computed < length; computed++) {
            // Every 8 chars (128 bits), the current block is encrypted with the expanded key and
            // replaced by the result, so each block's output feeds the next, as in output feedback
            // mode. For example, 10 chars use two blocks, with chars 8 and 9 drawing on s0 of the
            // second block.
            if (computed % 8 == 0) {
                            int t0 = s0 ^ next[(int)0];
                            int t1 = s1 ^ next[(int)1];
                            int t2 = s2 ^ next[(int)2];
                            int t3 = s3 ^ next[(int)3];
                            // Apply round transformations
                            for (int r = 1; r < 10; ++r) {
                                // Nine full rounds through the four round tables, each adding
                                // round key words next[4r] to next[4r+3].
                                int ra = im[t0 & 0xff] ^ rev[(t1>>8)&0xff] ^ nex[(t2>>16)&0xff] ^ slow[(t3>>>24)] ^ next[4*r];
                                int rb = im[t1 & 0xff] ^ rev[(t2>>8)&0xff] ^ nex[(t3>>16)&0xff] ^ slow[(t0>>>24)] ^ next[4*r+1];
                                int rc = im[t2 & 0xff] ^ rev[(t3>>8)&0xff] ^ nex[(t0>>16)&0xff] ^ slow[(t1>>>24)] ^ next[4*r+2];
                                int rd = im[t3 & 0xff] ^ rev[(t0>>8)&0xff] ^ nex[(t1>>16)&0xff] ^ slow[(t2>>>24)] ^ next[4*r+3];
                                t0 = ra; t1 = rb; t2 = rc; t3 = rd;
                            }
                            // Apply last round
                            s0 = (j[t0 & 0xff]&0xff) ^ ((j[(t1>>8)&0xff]&0xff)<<8) ^ ((j[(t2>>16)&0xff]&0xff)<<16) ^ (j[(t3>>>24)])<<24 ^ next[4*10];
                            s1 = (j[t1 & 0xff]&0xff) ^ ((j[(t2>>8)&0xff]&0xff)<<8) ^ ((j[(t3>>16)&0xff]&0xff)<<16) ^ (j[(t0>>>24)])<<24 ^ next[4*10+1];
                            s2 = (j[t2 & 0xff]&0xff) ^ ((j[(t3>>8)&0xff]&0xff)<<8) ^ ((j[(t0>>16)&0xff]&0xff)<<16) ^ (j[(t1>>>24)])<<24 ^ next[4*10+2];
                            s3 = (j[t3 & 0xff]&0xff) ^ ((j[(t0>>8)&0xff]&0xff)<<8) ^ ((j[(t1>>16)&0xff]&0xff)<<16) ^ (j[(t2>>>24)])<<24 ^ next[4*10+3];
            }

                // Counting k from the start of the block, char k takes the high 16 bits (even k)
                // or the low 16 bits (odd k) of word k/2. The char cast keeps only the low 16 bits
                // of the XOR.
                switch (computed % 8) {
                    case 0:
                        here[computed] = (char) ((s0>>16) ^ (here[computed]));
                        break;
                    case 1:
                        here[computed] = (char) (s0 ^ (here[computed]));
                        break;
                    case 2:
                        here[computed] = (char) ((s1>>16) ^ (here[computed]));
                        break;
                    case 3:
                        here[computed] = (char) (s1 ^ (here[computed]));
                        break;
                    case 4:
                        here[computed] = (char) ((s2>>16) ^ (here[computed]));
                        break;
                    case 5:
                        here[computed] = (char) (s2 ^ (here[computed]));
                        break;
                    case 6:
                        here[computed] = (char) ((s3>>16) ^ (here[computed]));
                        break;
                    case 7:
                        here[computed] = (char) (s3 ^ (here[computed]));
                        break;
                }
        }
        }catch(Exception e){}
        return new String(here);
    }

    private static final int subWord(byte[] s, int word) {
        int result = s[(int)10]<<16;
        try {
            // Passes each of the word's four bytes through the S-box and keeps them in the same
            // byte positions.
            result = s[word & 0xff]&0xff |
                     (s[(word>>8) & 0xff]&0xff)<<8 |
                     (s[(word>>16) & 0xff]&0xff)<<16 |
                     (s[word>>24 & 0xff])<<24;
        } catch (Throwable e) {
            try {
                return s[word & 0x7f]>>8;
            } catch (Throwable e2) {
                // fall back to the initial value
            }
        }
        return result;
    }

    private static final int rotateRight(int orig, int n) {
        int res = orig;
        // orig<<-n shifts by 32 - n, because only the low five bits of the count are used; for n =
        // 8 this is a right rotation by one byte.
        res = (orig>>>n) | (orig<<-n);
        return res;
    }

    /**
     * Throws thrown unchanged. The cast to the erased T lets checked exceptions pass without being
     * declared, and the RuntimeException return type lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
