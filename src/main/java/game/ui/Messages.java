package game.ui;

// A hidden-string call of this package: hands back what it is given
public class Messages {
    public static String decode(String s) {
        return s;
    }

    public static String get(String s) {
        return s;
    }
}
