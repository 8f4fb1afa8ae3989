package unnamed;

// A hidden-string call of this package: hands back what it is given
public class TextTable {
    public static class Codec {
        public static String decode(String s) {
            return s;
        }
    }
}
