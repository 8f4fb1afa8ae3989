/*
 * Parses the grid setup screen's inputs, then shows the battle screen, in that order.
 */
package game.ui;

public final class ResetAction15 implements Command2 {
    private GridSetupScreen panel;

    ResetAction15(GridSetupScreen masterFile2Panel) {
        panel = masterFile2Panel;
    }

    public final void execute() {
        panel.parseInputs();
        MainCanvas.battleScreen.show();
    }
}
