/*
 * Ends the session by marking message display busy, clearing the overlay, running the item list
 * action and closing the connection.
 */
package game.ui2;

public final class ExitTask implements Action {
    ExitTask(BattleScreen battleScreen) {
    }

    public final void execute() {
        MessageDisplayThread.busy = true;
        GameCanvas.overlay = null;
        ItemListMenu.getInstance().execute();
        NetworkClient.getInstance().close();
    }
}
