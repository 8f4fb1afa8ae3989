package game.ui;

// A hidden-string call of this package: hands back what it is given
public class DataStrings {
    public static String text(String s) {
        return s;
    }
}
