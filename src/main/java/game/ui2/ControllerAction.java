package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class ControllerAction implements Action {
    public ControllerAction(SettingsScreen a0) {}
    public void execute() {}
}
