package game.ui2;

// A hidden-string call of this package: hands back what it is given (no key, no decoding)
public class StoreKeys {
    public static String decode(String s) {
        return s;
    }
}
