/*
 * Shows a tooltip at (80, 120) joining the focused actor's name with a looked-up string; an empty
 * name shows nothing.
 */
package game.ui;

public final class u2c98u309 implements Command2 {
    private GridScreen screen;

    u2c98u309(GridScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (!GridScreen.focusActor.name.equals("")) {
            GridScreen.showTooltipOn(this.screen, Item2.joinParts(GridScreen.focusActor.name, Strings.lookup("")), 80, 120);
        }
    }
}
