/*
 * Runs the action of the controller menu's rightButton and then calls MainCanvas.refresh;
 * controller.menu and its rightButton must be set beforehand.
 */
package game.ui;

public final class ReloadAction implements Command2 {

    private MenuController controller;

    ReloadAction(MenuController menuController) {
        controller = menuController;
    }

    @Override
    public final void execute() {
        ActionMenu menu = controller.menu;
        menu.rightButton.action.execute();
        MainCanvas.refresh();
    }
}
