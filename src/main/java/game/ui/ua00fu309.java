/*
 * Shows the cursor row's notice as a tooltip at x 0, y = cursor times cellHeight (row 3, height
 * 20: y 60).
 */
package game.ui;

public final class ua00fu309 implements Command2 {
    private GridScreen screen;

    ua00fu309(GridScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GridScreen.showTooltipOn(this.screen, GridScreen.readNotice(this.screen.cursor), 0, this.screen.cursor * this.screen.cellHeight);
    }
}
