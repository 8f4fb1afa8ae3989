/*
 * Sends command 13 with the given unit's row index; the inventory argument is not kept.
 */
package unnamed;

public final class SendItemCodeAction implements Command2 {
    private final Unit unit;

    SendItemCodeAction(InventoryScreen inventory, Unit u) {
        this.unit = u;
    }

    public final void execute() {
        PacketSender.getInstance().sendIntShortCommand(13, this.unit.rowIndex);
    }
}
