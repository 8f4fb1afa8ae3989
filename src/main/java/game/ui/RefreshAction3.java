/*
 * Calls onEnter on the stored item menu screen each time it is executed.
 */
package game.ui;

public final class RefreshAction3 implements Command2 {
    private ItemMenuScreen panel;

    RefreshAction3(ItemMenuScreen screen) {
        panel = screen;
    }

    public final void execute() {
        panel.onEnter();
    }
}
