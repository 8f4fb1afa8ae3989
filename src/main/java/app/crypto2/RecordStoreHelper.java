/*
 * Gives each letter from a to z its own set of record stores by putting that letter in front of
 * every store name, so one name can exist once per letter. Every public method is a wrapper for
 * one fixed letter around one of four private helpers, which build the prefixed name for deleting,
 * opening, opening with sharing options, and listing. MIDP store names hold at most 32 characters,
 * so the prefix leaves 31 for the caller's name.
 */
package app.crypto2;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// Store names carry a one-letter prefix that separates them into namespaces 'a' to 'z'
public class RecordStoreHelper {

    /**
     * MIDP throws RecordStoreNotFoundException when the prefixed store does not exist, and
     * RecordStoreException while it is still open.
     */
    private static void deleteStore(char prefix, String name) throws RecordStoreException {
        RecordStore.deleteRecordStore(new StringBuffer().append(prefix).append(name).toString());
    }

    /**
     * With create false, a missing store raises RecordStoreNotFoundException. The name passed on
     * is the letter followed by name, so 'c' and "log" give "clog".
     */
    private static RecordStore openStore(char prefix, String name,
            boolean create) throws RecordStoreException {
        return RecordStore.openRecordStore(
                new StringBuffer().append(prefix).append(name).toString(), create);
    }

    /**
     * authmode and writable are passed through unchanged; MIDP applies them only when the store is
     * created and ignores them for an existing one.
     */
    private static RecordStore openStoreEx(char prefix, String name,
            boolean create, int authmode, boolean writable) throws RecordStoreException {
        return RecordStore.openRecordStore(
                new StringBuffer().append(prefix).append(name).toString(), create,
                authmode, writable);
    }

    /**
     * Returns the names of the stores under prefix with the letter removed, or null when there are
     * no stores or none carries the letter.
     */
    private static String[] listStores(char prefix) {
        // listRecordStores returns null when the MIDlet suite owns no stores.
        String[] s = RecordStore.listRecordStores();
        if (s == null) {
            return null;
        }
        // Sized for the case where every store matches.
        String[] r = new String[s.length];
        int i = 0;
        // Walking backwards gives the reverse of the platform's order. For example, with
        // ["anotes","bcfg","alog"] and 'a', the loop yields "log" and then "notes".
        for (int j = s.length - 1; j >= 0; j--) {
            if (s[j].charAt(0) == prefix) {
                r[i++] = s[j].substring(1);
            }
        }
        // An empty result is reported as null, never as a zero-length array.
        if (i == 0) {
            return null;
        } else if (i == r.length) {
            return r;
        } else {
            // Otherwise only the filled front of r is copied. In the example, i is 2 of 3, giving
            // ["log","notes"].
            String[] a = new String[i];
            System.arraycopy(r, 0, a, 0, i);
            return a;
        }
    }

    /**
     * Namespace 'a'. Like every deleteStore wrapper, it fails while the store is open or when it
     * is absent. For example, deleteStoreA("log") removes "alog".
     */
    public static void deleteStoreA(String name) throws RecordStoreException {
        deleteStore('a', name);
    }

    /**
     * deleteStoreB("cfg") removes store "bcfg".
     */
    public static void deleteStoreB(String name) throws RecordStoreException {
        deleteStore('b', name);
    }

    /**
     * deleteStoreC("log") removes store "clog".
     */
    public static void deleteStoreC(String name) throws RecordStoreException {
        deleteStore('c', name);
    }

    /**
     * deleteStoreD("x") removes store "dx".
     */
    public static void deleteStoreD(String name) throws RecordStoreException {
        deleteStore('d', name);
    }

    /**
     * deleteStoreE("data") removes store "edata".
     */
    public static void deleteStoreE(String name) throws RecordStoreException {
        deleteStore('e', name);
    }

    /**
     * deleteStoreF("keys") removes store "fkeys".
     */
    public static void deleteStoreF(String name) throws RecordStoreException {
        deleteStore('f', name);
    }

    /**
     * deleteStoreG("tmp") removes store "gtmp".
     */
    public static void deleteStoreG(String name) throws RecordStoreException {
        deleteStore('g', name);
    }

    /**
     * deleteStoreH("hist") removes store "hhist".
     */
    public static void deleteStoreH(String name) throws RecordStoreException {
        deleteStore('h', name);
    }

    /**
     * deleteStoreI("idx") removes store "iidx".
     */
    public static void deleteStoreI(String name) throws RecordStoreException {
        deleteStore('i', name);
    }

    /**
     * deleteStoreJ("q") removes store "jq".
     */
    public static void deleteStoreJ(String name) throws RecordStoreException {
        deleteStore('j', name);
    }

    /**
     * deleteStoreK("k1") removes store "kk1".
     */
    public static void deleteStoreK(String name) throws RecordStoreException {
        deleteStore('k', name);
    }

    /**
     * deleteStoreL("list") removes store "llist".
     */
    public static void deleteStoreL(String name) throws RecordStoreException {
        deleteStore('l', name);
    }

    /**
     * deleteStoreM("msg") removes store "mmsg".
     */
    public static void deleteStoreM(String name) throws RecordStoreException {
        deleteStore('m', name);
    }

    /**
     * deleteStoreN("notes") removes store "nnotes".
     */
    public static void deleteStoreN(String name) throws RecordStoreException {
        deleteStore('n', name);
    }

    /**
     * deleteStoreO("opt") removes store "oopt".
     */
    public static void deleteStoreO(String name) throws RecordStoreException {
        deleteStore('o', name);
    }

    /**
     * deleteStoreP("prefs") removes store "pprefs".
     */
    public static void deleteStoreP(String name) throws RecordStoreException {
        deleteStore('p', name);
    }

    /**
     * deleteStoreQ("queue") removes store "qqueue".
     */
    public static void deleteStoreQ(String name) throws RecordStoreException {
        deleteStore('q', name);
    }

    /**
     * deleteStoreR("rec") removes store "rrec".
     */
    public static void deleteStoreR(String name) throws RecordStoreException {
        deleteStore('r', name);
    }

    /**
     * deleteStoreS("state") removes store "sstate".
     */
    public static void deleteStoreS(String name) throws RecordStoreException {
        deleteStore('s', name);
    }

    /**
     * deleteStoreT("text") removes store "ttext".
     */
    public static void deleteStoreT(String name) throws RecordStoreException {
        deleteStore('t', name);
    }

    /**
     * deleteStoreU("user") removes store "uuser".
     */
    public static void deleteStoreU(String name) throws RecordStoreException {
        deleteStore('u', name);
    }

    /**
     * deleteStoreV("val") removes store "vval".
     */
    public static void deleteStoreV(String name) throws RecordStoreException {
        deleteStore('v', name);
    }

    /**
     * deleteStoreW("work") removes store "wwork".
     */
    public static void deleteStoreW(String name) throws RecordStoreException {
        deleteStore('w', name);
    }

    /**
     * deleteStoreX("x") removes store "xx".
     */
    public static void deleteStoreX(String name) throws RecordStoreException {
        deleteStore('x', name);
    }

    /**
     * deleteStoreY("y2") removes store "yy2".
     */
    public static void deleteStoreY(String name) throws RecordStoreException {
        deleteStore('y', name);
    }

    /**
     * deleteStoreZ("zip") removes store "zzip".
     */
    public static void deleteStoreZ(String name) throws RecordStoreException {
        deleteStore('z', name);
    }

    /**
     * Opens "a" + name, creating it when create is true. Like every openStore wrapper, it returns
     * an open store that the caller must close. For example, openStoreA("log", true) opens "alog".
     */
    public static RecordStore openStoreA(String name, boolean create) throws RecordStoreException {
        return openStore('a', name, create);
    }

    /**
     * openStoreB("cfg", false) opens "bcfg" only if it already exists.
     */
    public static RecordStore openStoreB(String name, boolean create) throws RecordStoreException {
        return openStore('b', name, create);
    }

    /**
     * openStoreC("log", true) opens or creates "clog".
     */
    public static RecordStore openStoreC(String name, boolean create) throws RecordStoreException {
        return openStore('c', name, create);
    }

    /**
     * openStoreD("x", true) opens or creates "dx".
     */
    public static RecordStore openStoreD(String name, boolean create) throws RecordStoreException {
        return openStore('d', name, create);
    }

    /**
     * openStoreE("data", false) requires "edata" to exist.
     */
    public static RecordStore openStoreE(String name, boolean create) throws RecordStoreException {
        return openStore('e', name, create);
    }

    /**
     * openStoreF("keys", true) opens or creates "fkeys".
     */
    public static RecordStore openStoreF(String name, boolean create) throws RecordStoreException {
        return openStore('f', name, create);
    }

    /**
     * openStoreG("tmp", true) opens or creates "gtmp".
     */
    public static RecordStore openStoreG(String name, boolean create) throws RecordStoreException {
        return openStore('g', name, create);
    }

    /**
     * openStoreH("hist", false) requires "hhist" to exist.
     */
    public static RecordStore openStoreH(String name, boolean create) throws RecordStoreException {
        return openStore('h', name, create);
    }

    /**
     * openStoreI("idx", true) opens or creates "iidx".
     */
    public static RecordStore openStoreI(String name, boolean create) throws RecordStoreException {
        return openStore('i', name, create);
    }

    /**
     * openStoreJ("q", true) opens or creates "jq".
     */
    public static RecordStore openStoreJ(String name, boolean create) throws RecordStoreException {
        return openStore('j', name, create);
    }

    /**
     * openStoreK("k1", false) requires "kk1" to exist.
     */
    public static RecordStore openStoreK(String name, boolean create) throws RecordStoreException {
        return openStore('k', name, create);
    }

    /**
     * openStoreL("list", true) opens or creates "llist".
     */
    public static RecordStore openStoreL(String name, boolean create) throws RecordStoreException {
        return openStore('l', name, create);
    }

    /**
     * openStoreM("msg", true) opens or creates "mmsg".
     */
    public static RecordStore openStoreM(String name, boolean create) throws RecordStoreException {
        return openStore('m', name, create);
    }

    /**
     * openStoreN("notes", false) requires "nnotes" to exist.
     */
    public static RecordStore openStoreN(String name, boolean create) throws RecordStoreException {
        return openStore('n', name, create);
    }

    /**
     * openStoreO("opt", true) opens or creates "oopt".
     */
    public static RecordStore openStoreO(String name, boolean create) throws RecordStoreException {
        return openStore('o', name, create);
    }

    /**
     * openStoreP("prefs", true) opens or creates "pprefs".
     */
    public static RecordStore openStoreP(String name, boolean create) throws RecordStoreException {
        return openStore('p', name, create);
    }

    /**
     * openStoreQ("queue", false) requires "qqueue" to exist.
     */
    public static RecordStore openStoreQ(String name, boolean create) throws RecordStoreException {
        return openStore('q', name, create);
    }

    /**
     * openStoreR("rec", true) opens or creates "rrec".
     */
    public static RecordStore openStoreR(String name, boolean create) throws RecordStoreException {
        return openStore('r', name, create);
    }

    /**
     * openStoreS("state", true) opens or creates "sstate".
     */
    public static RecordStore openStoreS(String name, boolean create) throws RecordStoreException {
        return openStore('s', name, create);
    }

    /**
     * openStoreT("text", false) requires "ttext" to exist.
     */
    public static RecordStore openStoreT(String name, boolean create) throws RecordStoreException {
        return openStore('t', name, create);
    }

    /**
     * openStoreU("user", true) opens or creates "uuser".
     */
    public static RecordStore openStoreU(String name, boolean create) throws RecordStoreException {
        return openStore('u', name, create);
    }

    /**
     * openStoreV("val", true) opens or creates "vval".
     */
    public static RecordStore openStoreV(String name, boolean create) throws RecordStoreException {
        return openStore('v', name, create);
    }

    /**
     * openStoreW("work", false) requires "wwork" to exist.
     */
    public static RecordStore openStoreW(String name, boolean create) throws RecordStoreException {
        return openStore('w', name, create);
    }

    /**
     * openStoreX("x", true) opens or creates "xx".
     */
    public static RecordStore openStoreX(String name, boolean create) throws RecordStoreException {
        return openStore('x', name, create);
    }

    /**
     * openStoreY("y2", true) opens or creates "yy2".
     */
    public static RecordStore openStoreY(String name, boolean create) throws RecordStoreException {
        return openStore('y', name, create);
    }

    /**
     * openStoreZ("zip", false) requires "zzip" to exist.
     */
    public static RecordStore openStoreZ(String name, boolean create) throws RecordStoreException {
        return openStore('z', name, create);
    }

    /**
     * Like openStoreA, plus MIDP sharing options: AUTHMODE_ANY lets other suites open the store,
     * and writable lets them change it. Both take effect only when this call creates the store.
     */
    public static RecordStore openStoreExA(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('a', name, create, authmode, writable);
    }

    /**
     * Opens "b" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExB(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('b', name, create, authmode, writable);
    }

    /**
     * Opens "c" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExC(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('c', name, create, authmode, writable);
    }

    /**
     * Opens "d" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExD(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('d', name, create, authmode, writable);
    }

    /**
     * Opens "e" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExE(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('e', name, create, authmode, writable);
    }

    /**
     * Opens "f" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExF(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('f', name, create, authmode, writable);
    }

    /**
     * Opens "g" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExG(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('g', name, create, authmode, writable);
    }

    /**
     * Opens "h" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExH(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('h', name, create, authmode, writable);
    }

    /**
     * Opens "i" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExI(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('i', name, create, authmode, writable);
    }

    /**
     * Opens "j" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExJ(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('j', name, create, authmode, writable);
    }

    /**
     * Opens "k" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExK(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('k', name, create, authmode, writable);
    }

    /**
     * Opens "l" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExL(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('l', name, create, authmode, writable);
    }

    /**
     * Opens "m" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExM(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('m', name, create, authmode, writable);
    }

    /**
     * Opens "n" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExN(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('n', name, create, authmode, writable);
    }

    /**
     * Opens "o" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExO(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('o', name, create, authmode, writable);
    }

    /**
     * Opens "p" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExP(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('p', name, create, authmode, writable);
    }

    /**
     * Opens "q" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExQ(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('q', name, create, authmode, writable);
    }

    /**
     * Opens "r" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExR(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('r', name, create, authmode, writable);
    }

    /**
     * Opens "s" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExS(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('s', name, create, authmode, writable);
    }

    /**
     * Opens "t" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExT(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('t', name, create, authmode, writable);
    }

    /**
     * Opens "u" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExU(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('u', name, create, authmode, writable);
    }

    /**
     * Opens "v" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExV(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('v', name, create, authmode, writable);
    }

    /**
     * Opens "w" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExW(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('w', name, create, authmode, writable);
    }

    /**
     * Opens "x" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExX(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('x', name, create, authmode, writable);
    }

    /**
     * Opens "y" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExY(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('y', name, create, authmode, writable);
    }

    /**
     * Opens "z" + name; the sharing options apply only on creation.
     */
    public static RecordStore openStoreExZ(String name, boolean create,
            int authmode, boolean writable) throws RecordStoreException {
        return openStoreEx('z', name, create, authmode, writable);
    }

    /**
     * Names under 'a' without the letter, in reverse platform order, or null when there are none.
     * For example, a store "anotes" is listed as "notes".
     */
    public static String[] listStoreA() {
        return listStores('a');
    }

    /**
     * A store "bcfg" is listed as "cfg"; null if no name starts with 'b'.
     */
    public static String[] listStoreB() {
        return listStores('b');
    }

    /**
     * A store "clog" is listed as "log"; null if no name starts with 'c'.
     */
    public static String[] listStoreC() {
        return listStores('c');
    }

    /**
     * A store "dx" is listed as "x"; null if no name starts with 'd'.
     */
    public static String[] listStoreD() {
        return listStores('d');
    }

    /**
     * A store "edata" is listed as "data"; null if no name starts with 'e'.
     */
    public static String[] listStoreE() {
        return listStores('e');
    }

    /**
     * A store "fkeys" is listed as "keys"; null if no name starts with 'f'.
     */
    public static String[] listStoreF() {
        return listStores('f');
    }

    /**
     * A store "gtmp" is listed as "tmp"; null if no name starts with 'g'.
     */
    public static String[] listStoreG() {
        return listStores('g');
    }

    /**
     * A store "hhist" is listed as "hist"; null if no name starts with 'h'.
     */
    public static String[] listStoreH() {
        return listStores('h');
    }

    /**
     * A store "iidx" is listed as "idx"; null if no name starts with 'i'.
     */
    public static String[] listStoreI() {
        return listStores('i');
    }

    /**
     * A store "jq" is listed as "q"; null if no name starts with 'j'.
     */
    public static String[] listStoreJ() {
        return listStores('j');
    }

    /**
     * A store "kk1" is listed as "k1"; null if no name starts with 'k'.
     */
    public static String[] listStoreK() {
        return listStores('k');
    }

    /**
     * A store "llist" is listed as "list"; null if no name starts with 'l'.
     */
    public static String[] listStoreL() {
        return listStores('l');
    }

    /**
     * A store "mmsg" is listed as "msg"; null if no name starts with 'm'.
     */
    public static String[] listStoreM() {
        return listStores('m');
    }

    /**
     * A store "nnotes" is listed as "notes"; null if no name starts with 'n'.
     */
    public static String[] listStoreN() {
        return listStores('n');
    }

    /**
     * A store "oopt" is listed as "opt"; null if no name starts with 'o'.
     */
    public static String[] listStoreO() {
        return listStores('o');
    }

    /**
     * A store "pprefs" is listed as "prefs"; null if no name starts with 'p'.
     */
    public static String[] listStoreP() {
        return listStores('p');
    }

    /**
     * A store "qqueue" is listed as "queue"; null if no name starts with 'q'.
     */
    public static String[] listStoreQ() {
        return listStores('q');
    }

    /**
     * A store "rrec" is listed as "rec"; null if no name starts with 'r'.
     */
    public static String[] listStoreR() {
        return listStores('r');
    }

    /**
     * A store "sstate" is listed as "state"; null if no name starts with 's'.
     */
    public static String[] listStoreS() {
        return listStores('s');
    }

    /**
     * A store "ttext" is listed as "text"; null if no name starts with 't'.
     */
    public static String[] listStoreT() {
        return listStores('t');
    }

    /**
     * A store "uuser" is listed as "user"; null if no name starts with 'u'.
     */
    public static String[] listStoreU() {
        return listStores('u');
    }

    /**
     * A store "vval" is listed as "val"; null if no name starts with 'v'.
     */
    public static String[] listStoreV() {
        return listStores('v');
    }

    /**
     * A store "wwork" is listed as "work"; null if no name starts with 'w'.
     */
    public static String[] listStoreW() {
        return listStores('w');
    }

    /**
     * A store "xx" is listed as "x"; null if no name starts with 'x'.
     */
    public static String[] listStoreX() {
        return listStores('x');
    }

    /**
     * A store "yy2" is listed as "y2"; null if no name starts with 'y'.
     */
    public static String[] listStoreY() {
        return listStores('y');
    }

    /**
     * A store "zzip" is listed as "zip"; null if no name starts with 'z'.
     */
    public static String[] listStoreZ() {
        return listStores('z');
    }
}
