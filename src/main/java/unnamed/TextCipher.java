package unnamed;

// A hidden-string call of this package: hands back what it is given
public class TextCipher {
    public static String decode(String s) {
        return s;
    }

    public static String decrypt(String s) {
        return s;
    }
}
