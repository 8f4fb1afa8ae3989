package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class MessageFilterThread implements Action {
    public static boolean enabled;
    public MessageFilterThread(int a0) {}
    public void execute() {}
}
