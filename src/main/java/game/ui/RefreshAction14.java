/*
 * A command whose execute simply calls handleAction on the screen given at construction.
 */
package game.ui;

public final class RefreshAction14 implements Command2 {
    private MenuScreen4 panel;

    RefreshAction14(MenuScreen4 panel) {
        this.panel = panel;
    }

    public final void execute() {
        this.panel.handleAction();
    }
}
