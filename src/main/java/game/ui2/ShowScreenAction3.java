package game.ui2;

public class ShowScreenAction3 implements Action {
    public ShowScreenAction3(ShowScreenAction action, Unit2 unit) {}
    public void execute() {}
}
