/*
 * Command that opens the gem menu of the GridScreen it was built with.
 */
package game.ui;

public final class DeleteAction implements Command2 {
    private GridScreen owner;

    DeleteAction(GridScreen gridScreen) {
        this.owner = gridScreen;
    }

    public final void execute() {
        GridScreen.openGemMenu(this.owner);
    }
}
