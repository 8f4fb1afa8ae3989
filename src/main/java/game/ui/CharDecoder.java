package game.ui;

// A hidden-string call of this package: hands back what it is given
public class CharDecoder {
    public static String decode(String s) {
        return s;
    }
}
