/*
 * Puts the given unit back into the reserve and empties the slot at the cursor, then sets the
 * selected slot to -1.
 */
package unnamed;

public final class RemoveSlotAction implements Command2 {
    private InventoryScreen screen;
    private final Unit unit;

    RemoveSlotAction(InventoryScreen screen, Unit unit) {
        this.screen = screen;
        this.unit = unit;
    }

    public final void execute() {
        screen.reserve.addElement(unit);
        InventoryScreen.getSlots(screen)[screen.cursor] = null;
        InventoryScreen.setSelectedSlot(screen, -1);
    }
}
