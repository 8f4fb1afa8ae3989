package game.ui2;

public class ProgressThread implements Action {
    public ProgressThread(int value) {}
    public void execute() {}
}
