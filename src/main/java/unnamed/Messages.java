/*
 * Nine lookups share one behaviour, returning the argument itself, so whichever name a caller uses
 * it gets the identical String reference, and null passes through unchanged.
 */
package unnamed;

// A hidden-string call of this package: hands back what it is given
public class Messages {
    public static String decode(String s) {
        return s;
    }

    public static String decrypt(String s) {
        return s;
    }

    public static String get(String s) {
        return s;
    }

    public static String getText(String s) {
        return s;
    }

    public static String localize(String s) {
        return s;
    }

    public static String lookup(String s) {
        return s;
    }

    public static String t(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static String translate(String s) {
        return s;
    }
}
