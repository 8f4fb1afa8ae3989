package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class ScriptRunner implements Action {
    public static boolean autoMode;
    public ScriptRunner(int a0) {}
    public void execute() {}
}
