package game.ui2;

public class MessageFilterThread implements Action {
    public static boolean enabled;
    public MessageFilterThread(int value) {}
    public void execute() {}
}
