package app.launcher;

// The launcher's hidden-string call: hands back what it is given
class x {
    static String Y(String s) {
        return s;
    }
}
