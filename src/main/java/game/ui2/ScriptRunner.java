package game.ui2;

public class ScriptRunner implements Action {
    public static boolean autoMode;
    public ScriptRunner(int value) {}
    public void execute() {}
}
