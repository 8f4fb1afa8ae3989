/*
 * Command that calls refreshIfCurrent on the menu screen it was built with.
 */
package game.ui;

public final class UpdateMenuAction implements Command2 {
    private MenuScreen4 menu;

    UpdateMenuAction(MenuScreen4 menu) {
        this.menu = menu;
    }

    @Override
    public final void execute() {
        this.menu.refreshIfCurrent();
    }
}
