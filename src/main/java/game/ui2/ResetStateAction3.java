package game.ui2;

public class ResetStateAction3 implements Action {
    public ResetStateAction3(ShowDialogCommand command) {}
    public void execute() {}
}
