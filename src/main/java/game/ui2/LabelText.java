package game.ui2;

// A hidden-string call of this package: hands back what it is given (no key, no decoding)
public class LabelText {
    public static String Q(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String get(String s) {
        return s;
    }

    public static String label(String s) {
        return s;
    }

    public static String localize(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
