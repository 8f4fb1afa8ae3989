/*
 * Applies the inventory slot chosen on an inventory screen to the player. Slots 14 through 18 are
 * refused while the player is locked, and using one of them records when it was used and which
 * slot it was.
 */
package unnamed;

public final class SelectLevelCommand implements Command2 {
    private InventoryScreen owner;
    private final int index;

    SelectLevelCommand(InventoryScreen screen, int index) {
        this.owner = screen;
        this.index = index;
    }

    @Override
    public final void execute() {
        System.out.println(Messages.get("") + this.index);
        // The check is inclusive at both ends, so index 14 and index 18 are both blocked.
        if (GameCanvas.gameScreen.player.locked && this.index >= 14 && this.index <= 18) {
            GameCanvas.showMessageQuiet(Messages.get(""));
        } else {
            GameCanvas.gameScreen.applyAction(this.index);
            // When this slot's stock reaches zero, the entry at the screen's cursor is removed, so
            // the cursor must still point at this slot's entry.
            if (GameCanvas.gameScreen.player.stock[this.index] == 0) {
                this.owner.items.removeElementAt(this.owner.cursor);
            }

            if (this.index >= 14 && this.index <= 18) {
                // The use time and the slot are stored together, and every index from 14 to 18
                // fits in the byte.
                GameCanvas.gameScreen.player.lastUsedAt = System.currentTimeMillis();
                GameCanvas.gameScreen.player.pendingSlot = (byte)this.index;
            }
        }
    }
}
