package game.ui;

// the focused player's timer row: its twin game.ui2 TimerLabelAction reads a timer target that nothing sets, so nothing
public final class TimerDisplayAction implements Command2 {
    TimerDisplayAction(MenuScreen4 screen) {
    }

    public final void execute() {
    }
}
