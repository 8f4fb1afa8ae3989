package game.ui2;

// A hidden-string call of this package: hands back what it is given (no key, no decoding)
public class I$u1d94u301 {
    public static String I(String s) {
        return s;
    }
}
