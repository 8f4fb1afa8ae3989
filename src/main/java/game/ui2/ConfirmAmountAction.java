package game.ui2;

public class ConfirmAmountAction implements Action {
    public ConfirmAmountAction(SubmitNumberAction owner, Unit2 item, int value) {}
    public void execute() {}
}
