package game.ui;

// A hidden-string call of this package: hands back what it is given
public class AltStrings {
    public static String lookup(String s) {
        return s;
    }
}
