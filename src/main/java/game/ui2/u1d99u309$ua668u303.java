package game.ui2;

// A hidden-string call of this package: hands back what it is given (no key, no decoding)
public class u1d99u309$ua668u303 {
    public static String f(String s) {
        return s;
    }
}
