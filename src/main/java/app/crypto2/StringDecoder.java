package app.crypto2;

// The hidden-string call of this package: hands back what it is given
public class StringDecoder {
    public static String decryptString(String s) {
        return s;
    }
}
