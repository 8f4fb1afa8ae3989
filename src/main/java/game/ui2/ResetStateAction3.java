package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class ResetStateAction3 implements Action {
    public ResetStateAction3(ShowDialogCommand a0) {}
    public void execute() {}
}
