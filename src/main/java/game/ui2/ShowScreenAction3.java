package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class ShowScreenAction3 implements Action {
    public ShowScreenAction3(ShowScreenAction a0, Unit2 a1) {}
    public void execute() {}
}
