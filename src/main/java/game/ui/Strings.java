/*
 * Ten static methods under different names, each returning its argument unchanged, so a caller
 * gets back the same string whichever name it uses, null included.
 */
package game.ui;

// A hidden-string call of this package: hands back what it is given
public class Strings {
    /**
     * Each body is a single return, so none of these methods allocates, fails or depends on call
     * order.
     */
    public static String D(String s) {
        return s;
    }

    public static String WK(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String decrypt(String s) {
        return s;
    }

    public static String fetch(String s) {
        return s;
    }

    public static String get(String s) {
        return s;
    }

    public static String getString(String s) {
        return s;
    }

    public static String localize(String s) {
        return s;
    }

    public static String lookup(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
