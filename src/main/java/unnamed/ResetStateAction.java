/*
 * Command that first dismisses an open tip; with no tip it stores the cursor in MainMenu.counter,
 * restores InventoryScreen.stateIndex from lastIndex, runs the game screen and resets the screen's
 * lists, names, options, arena, gold and dirty flag.
 */
package unnamed;

public final class ResetStateAction implements Command2 {
    private InventoryScreen owner;

    ResetStateAction(InventoryScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void execute() {
        if (this.owner.tipVisible) {
            this.owner.hideTip();
        } else {
            MainMenu.counter = this.owner.cursor;
            this.owner.fileItems.removeAllElements();
            this.owner.entries = null;
            InventoryScreen.stateIndex = this.owner.lastIndex;
            this.owner.hideTip();
            // The game screen runs after fileItems and entries are cleared but before items and
            // the remaining fields are reset.
            GameCanvas.gameScreen.execute();
            this.owner.items.removeAllElements();
            InventoryScreen.resetSlotNames(this.owner, null);
            InventoryScreen.resetOptions(this.owner, null);
            this.owner.background = null;
            InventoryScreen.arena = null;
            this.owner.gold = 0;
            this.owner.pageSize = 1;
            this.owner.dirty = false;
        }
    }
}
