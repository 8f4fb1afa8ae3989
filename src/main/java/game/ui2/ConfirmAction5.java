package game.ui2;

public class ConfirmAction5 implements Action {
    public void execute() {}
}
