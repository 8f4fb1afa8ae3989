package game.ui2;

public class ControllerAction implements Action {
    public ControllerAction(SettingsScreen screen) {}
    public void execute() {}
}
