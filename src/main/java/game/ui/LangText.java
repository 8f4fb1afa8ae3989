package game.ui;

// A hidden-string call of this package: hands back what it is given
public class LangText {
    public static String get(String s) {
        return s;
    }
}
