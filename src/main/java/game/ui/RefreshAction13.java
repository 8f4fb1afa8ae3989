/*
 * Command that calls paintCellTip on the grid screen it was built with.
 */
package game.ui;

public final class RefreshAction13 implements Command2 {
    private GridScreen menu;

    RefreshAction13(GridScreen menu) {
        this.menu = menu;
    }

    public final void execute() {
        this.menu.paintCellTip();
    }
}
