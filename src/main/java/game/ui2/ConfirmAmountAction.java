package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class ConfirmAmountAction implements Action {
    public ConfirmAmountAction(SubmitNumberAction a0, Unit2 a1, int a2) {}
    public void execute() {}
}
