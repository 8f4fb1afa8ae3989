/*
 * Command that forwards execute to the restart method of the inventory screen captured at
 * construction.
 */
package unnamed;

public final class RestartAction implements Command2 {

    private InventoryScreen game;

    RestartAction(InventoryScreen game) {
        this.game = game;
    }

    @Override
    public final void execute() {
        game.restart();
    }
}
