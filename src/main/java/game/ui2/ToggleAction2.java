package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class ToggleAction2 implements Action {
    public ToggleAction2(LoginScreen a0) {}
    public void execute() {}
}
