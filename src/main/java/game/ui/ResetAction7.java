/*
 * Command that clears the tooltip of its MenuScreen4.
 */
package game.ui;

public final class ResetAction7
        implements Command2 {
    ResetAction7(MenuScreen4 menu) {
        this.screen = menu;
    }


    public final void execute() {
        this.screen.clearTooltip();
    }

    private MenuScreen4 screen;
}
