/*
 * All twelve methods behave the same, so a caller may swap one for another with no change in the
 * result. Strings built from the same literal through different methods are equal.
 */
package game.ui2;

// A hidden-string call of this package: hands back what it is given (no key, no decoding)
public class Strings {
    public static String decode(String s) {
        return s;
    }

    public static String decrypt(String s) {
        return s;
    }

    public static String f(String s) {
        return s;
    }

    public static String format(String s) {
        return s;
    }

    public static String get(String s) {
        return s;
    }

    public static String getString(String s) {
        return s;
    }

    /**
     * SlotAction reads its records under key and writes them under text, and both yield the same
     * key for the same literal.
     */
    public static String key(String s) {
        return s;
    }

    public static String localize(String s) {
        return s;
    }

    public static String lookup(String s) {
        return s;
    }

    public static String msg(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static String value(String s) {
        return s;
    }
}
