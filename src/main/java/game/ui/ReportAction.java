/*
 * Shows information for the stored profile's code on the grid screen at the x and y given at
 * construction; code is read when the action runs, not when it is built.
 */
package game.ui;

public final class ReportAction implements Command2 {

    private GridScreen screen;
    private final Profile item;
    private final int x;
    private final int y;

    ReportAction(GridScreen gridScreen, Profile profile, int i, int j) {
        screen = gridScreen;
        item = profile;
        x = i;
        y = j;
    }

    @Override
    public final void execute() {
        screen.showItemInfo(item.code, x, y);
    }
}
