/*
 * Sends command 12 with the given unit's row index; the inventory argument is not kept.
 */
package unnamed;

public final class SendCodeAction implements Command2 {
    private final Unit unit;

    SendCodeAction(InventoryScreen inventory, Unit u) {
        this.unit = u;
    }

    public final void execute() {
        PacketSender.getInstance().sendIntShortCommand(12, this.unit.rowIndex);
    }
}
