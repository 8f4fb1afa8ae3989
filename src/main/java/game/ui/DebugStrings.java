package game.ui;

// A hidden-string call of this package: hands back what it is given
public class DebugStrings {
    public static String label(String s) {
        return s;
    }
}
