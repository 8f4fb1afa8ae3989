/*
 * When executed, opens the trade menu of the GridMapScreen it was built with.
 */
package game.ui2;

public final class ReleaseAction implements Action {
    private GridMapScreen connection;

    ReleaseAction(GridMapScreen connection) {
        this.connection = connection;
    }

    public final void execute() {
        GridMapScreen.openTradeMenu(connection);
    }
}
