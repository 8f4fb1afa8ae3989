package game.ui2;

// A hidden-string call of this package: hands back what it is given (no key, no decoding)
public class ResourceStrings {
    public static String get(String s) {
        return s;
    }
}
