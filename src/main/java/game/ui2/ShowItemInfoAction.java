package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class ShowItemInfoAction implements Action {
    public ShowItemInfoAction(ListMenu a0) {}
    public void execute() {}
}
