/*
 * Command that opens a confirmation prompt; the ListRemoveCommand it supplies carries this opener
 * and the slot index.
 */
package unnamed;

public final class ScreenOpener implements Command2 {
    private final int slotIndex;
    final InventoryScreen owner;

    ScreenOpener(InventoryScreen owner, int slotIndex) {
        this.owner = owner;
        this.slotIndex = slotIndex;
    }

    public final void execute() {
        GameCanvas.showConfirm(Messages.text(""), new ListRemoveCommand(this, slotIndex));
    }

}
