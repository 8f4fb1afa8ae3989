package game.ui2;

public class ExtraTask implements Action {
    public ExtraTask(int value) {}
    public void execute() {}
}
