package unnamed;

// A hidden-string call of this package: hands back what it is given
public class MenuText {
    public static String get(String s) {
        return s;
    }
}
