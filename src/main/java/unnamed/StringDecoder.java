package unnamed;

// A hidden-string call of this package: hands back what it is given
public class StringDecoder {
    public static String decode(String s) {
        return s;
    }

    public static String decryptString(String s) {
        return s;
    }
}
