/*
 * Command that closes the given world's controller and then shows a message on the canvas, so the
 * message appears once the menu is gone.
 */
package unnamed;

public final class CloseMenuCommand implements Command2 {

    private GameWorld menu;

    CloseMenuCommand(GameWorld world) {
        menu = world;
    }

    public final void execute() {
        menu.controller.close();
        GameCanvas.showMessage(Messages.get(""), true);
    }
}
