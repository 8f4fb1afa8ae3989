/*
 * Closes the item menu it was built with by calling closeMenu.
 */
package game.ui;

public final class ShutdownAction implements Command2 {

    private ItemMenu3 menu;

    ShutdownAction(ItemMenu3 itemMenu) {
        menu = itemMenu;
    }

    @Override
    public final void execute() {
        menu.closeMenu();
    }
}
