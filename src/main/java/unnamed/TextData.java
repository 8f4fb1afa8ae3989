package unnamed;

// A hidden-string call of this package: hands back what it is given
public class TextData {
    public static class Cipher {
        public static String decryptString(String s) {
            return s;
        }
    }
}
