/*
 * Activates the currently selected entry of the item menu screen it was built with.
 */
package game.ui;

public final class RefreshAction9 implements Command2 {

    private ItemMenuScreen screen;

    RefreshAction9(ItemMenuScreen itemMenu) {
        screen = itemMenu;
    }

    public final void execute() {
        screen.activateSelected();
    }
}
