/*
 * Arms the session's timer and sets a deadline in whole seconds. Then it toggles the layout and
 * drops the center button.
 */
package game.ui;

public final class StartSessionAction implements Command2 {
    private MenuScreen2 session;

    StartSessionAction(MenuScreen2 session) {
        this.session = session;
    }

    public final void execute() {
        MenuScreen2.setTimerArmed(this.session, true);
        // The division truncates to whole seconds, so at 1,000,500 ms the deadline is 1002.
        this.session.deadline = System.currentTimeMillis() / 1000L + 2L;
        this.session.toggleLayout();
        ((ActionMenu) this.session).centerButton = null;
    }
}
