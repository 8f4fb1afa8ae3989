/*
 * Closes the network client's session, then shows the game scene.
 */
package game.ui;

public final class ExitAction implements Command2 {
    ExitAction(ItemMenu2 menu) {
    }

    public final void execute() {
        NetworkClient.getInstance().closeSession();
        MainCanvas.gameScene.show();
    }
}
