/*
 * Handles a press on the owner's selected cell when the owner isn't full. It finds the selected
 * item from battleScreen.items in the owner's pending queue, or appends it. A tooltip blocks the
 * action when the owned count would reach 999 or the item's requirement is above the player's
 * limit. Otherwise it opens an amount prompt that gets this action, the queue index and the
 * requirement.
 */
package game.ui;

public final class BuildAction implements Command2 {
    final MenuScreen4 owner;

    BuildAction(MenuScreen4 owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.tooltipShown = false;
        if (!MenuScreen4.isFull(this.owner)) {
            Item2 item = (Item2) MainCanvas.battleScreen.items.elementAt(this.owner.selected);
            short pendingCount = 0;
            int pendingIndex = -1;
            if (this.owner.pendingItems.size() > 0) {
                int size = this.owner.pendingItems.size();

                for (int i = 0; i < size; ++i) {
                    Item2 pending = (Item2) this.owner.pendingItems.elementAt(i);
                    if (pending.index == item.index) {
                        // The count comes from the selected item, not the queued entry; it stays 0
                        // when the item isn't queued.
                        pendingCount = item.count;
                        pendingIndex = i;
                        break;
                    }
                }
            }

            // Not queued yet: append it and use its new position
            if (pendingIndex == -1) {
                pendingIndex = this.owner.pendingItems.size();
                this.owner.pendingItems.addElement(item);
            }

            if (pendingCount + MainCanvas.battleScreen.player.ownedCounts[item.index] >= 999) {
                // The tooltip sits over the selected grid cell, 18 pixels per cell: selected 7
                // with 5 columns gives x 36, y 18.
                MenuScreen4.showTooltip(this.owner, StringTable.D(""), this.owner.selected % this.owner.columns * 18, this.owner.selected / this.owner.columns * 18);
                return;
            }

            short requirement = GameAssets.itemData[item.index].requirement;
            if (requirement > MainCanvas.battleScreen.player.limit) {
                MenuScreen4.showTooltip(this.owner, StringTable.D(""), this.owner.selected % this.owner.columns * 18, this.owner.selected / this.owner.columns * 18);
                return;
            }

            MainCanvas.mapScreen.show(StringTable.D(""), new AmountInputHandler(this, pendingIndex, requirement), 1, 10, true);
            MainCanvas.activeLayer = MainCanvas.mapScreen;
        }

    }
}
