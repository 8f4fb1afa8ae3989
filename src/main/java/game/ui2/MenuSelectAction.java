/*
 * Dispatches on choice. Choice 0 shows a two-entry list whose items carry choices 2 and 1. Choice
 * 1 starts a WatchdogThread with the owner's cursor and lastSelected as the pending mode and
 * level. Choice 2 shows a menu with ConfirmSaveAction to accept and ClearDialogAction to cancel,
 * and any other value does nothing.
 */
package game.ui2;

import java.util.Vector;

public final class MenuSelectAction implements Action {

    final GridMapScreen owner;

    int choice;

    MenuSelectAction(GridMapScreen owner, int choice) {
        this.owner = owner;
        this.choice = choice;
    }

    public void showMainMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(
                    TextStore.text(""),
                    new MenuSelectAction(owner, 2)
        ));

        vector.addElement(new MenuItem(
                    TextStore.text(""),
                    new MenuSelectAction(owner, 1)
        ));

        GameCanvas.board.showList(vector, 0);
    }

    @Override
    public final void execute() {
        switch (choice) {
            case 0:
                showMainMenu();
                break;
            case 1:
                // The pending values are written before start(), which makes them visible to the
                // new thread.
                HudRenderer.messagesShown = true;
                WatchdogThread.pendingMode = owner.cursor;
                WatchdogThread.pendingLevel = owner.lastSelected;
                new WatchdogThread().start();
                break;
            case 2:
                GameCanvas.showMenu(
                        new StringBuffer(Strings.get(""))
                                .append(GridMapScreen.blankText)
                                .append(Strings.get(""))
                                .toString(),
                        new ConfirmSaveAction(this),
                        new ClearDialogAction(this)
                );
                break;
            default:
                break;
        }
    }
}
