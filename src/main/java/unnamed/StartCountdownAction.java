/*
 * Command that arms the selection screen's timer, sets its deadline, toggles centering and clears
 * centerItem.
 */
package unnamed;

public final class StartCountdownAction implements Command2 {
    private SelectionScreen screen;

    StartCountdownAction(SelectionScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        SelectionScreen.setTimerArmed(this.screen, true);
        // The deadline is in whole seconds. At 5,900 ms, 5,900 / 1000 = 5, so the deadline is 7,
        // about 1.1 s away.
        this.screen.deadline = System.currentTimeMillis() / 1000L + 2L;
        this.screen.toggleCentered();
        ((MainCanvas) this.screen).centerItem = null;
    }
}
