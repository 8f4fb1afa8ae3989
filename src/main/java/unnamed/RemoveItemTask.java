/*
 * Command that sends command 78 for an inventory item's altId with byte 0, shows a help message
 * and drops the entry at a stored slot from the screen's item list.
 */
package unnamed;

public final class RemoveItemTask implements Command2 {
    private InventoryScreen game;
    private final ItemStack item;
    private final int slotIndex;

    RemoveItemTask(InventoryScreen screen, ItemStack record, int slot) {
        this.game = screen;
        this.item = record;
        this.slotIndex = slot;
    }

    /**
     * slotIndex is fixed at construction, so it must still match the item's position in items when
     * execute runs.
     */
    public final void execute() {
        PacketSender.getInstance().sendShortByteCommand78(this.item.altId, (byte)0);
        GameCanvas.showHelp(KeyScheduleThread.decrypt(""), true);
        this.game.items.removeElementAt(this.slotIndex);
    }
    
}
