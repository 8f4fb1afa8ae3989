package game.ui2;

// A hidden-string call of this package: hands back what it is given (no key, no decoding)
public class MessageText implements Action {
    public static String get(String s) {
        return s;
    }
    public MessageText(ItemGridScreen2 a0, Unit2 a1) {}
    public void execute() {}
}
