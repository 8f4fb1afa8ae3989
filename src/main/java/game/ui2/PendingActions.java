package game.ui2;

public class PendingActions {
    public static void store(Action yesAction, Action noAction) {}
}
