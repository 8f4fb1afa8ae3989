/*
 * Sends the board item's type code, a zero byte, the slot as a byte and a zero short in one
 * four-field packet.
 */
package game.ui;

public final class UseItemAction2 implements Command2 {
    private final BoardView item;
    private final int slot;

    UseItemAction2(GridScreen grid, BoardView item, int slot) {
        this.item = item;
        this.slot = slot;
    }

    public final void execute() {
        // The cast keeps only the slot's low 8 bits, so slot 300 would go out as 44.
        PacketSender.getInstance().sendFourFields(this.item.typeCode, (byte) 0, (byte) this.slot, (short) 0);
    }
}
