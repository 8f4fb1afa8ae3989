package game.ui2;

// A hidden-string call of this package: hands back what it is given (no key, no decoding)
public class Q$ua007u301 {
    public static String Q(String s) {
        return s;
    }
}
