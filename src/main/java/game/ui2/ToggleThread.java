package game.ui2;

public class ToggleThread implements Action {
    public static boolean running;
    public void execute() {}
}
