/*
 * Places a pending unit into the panel's entry array if its column is at least 30, within 5 of the
 * shared speed, and in the shared lane; otherwise it shows a message. Entry 2 is filled first, and
 * only by a unit of the target group. Once entry 2 is taken, the unit goes into the first empty
 * entry. A placed unit leaves the pending list, and the panel position is reset in every case.
 */
package game.ui2;

public final class PlaceItemAction2 implements Action {
  PlaceItemAction2(ItemGridScreen2 container, Unit2 record) {
    this.panel = container;
    this.slot = record;
  }

  private ItemGridScreen2 panel;
  private final Unit2 slot;

  public final void execute() {
    // With speed 40, columns 35 through 45 pass and 34 or 46 fail; column 25 fails even with speed
    // 28, because of the floor of 30.
    if (this.slot.column >= 30
        && this.slot.column <= ItemGridScreen2.speed + 5
        && this.slot.column >= ItemGridScreen2.speed - 5
        && this.slot.lane == ItemGridScreen2.lane) {
      if (ItemGridScreen2.getEntries(this.panel)[2] != null) {
        // When every entry is full, the loop ends without placing anything and the unit stays
        // pending.
        for (int i = 0; i < ItemGridScreen2.getEntries(this.panel).length; i++) {
          if (ItemGridScreen2.getEntries(this.panel)[i] == null) {
            ItemGridScreen2.getEntries(this.panel)[i] = this.slot;
            this.panel.pendingList.removeElement(this.slot);
            break;
          }
        }
      } else if (ItemGridScreen2.targetGroup == this.slot.group) {
        ItemGridScreen2.getEntries(this.panel)[2] = this.slot;
        this.panel.pendingList.removeElement(this.slot);
      }
    } else {
      GameCanvas.showDialogSafe(Messages.get(""));
    }

    this.panel.resetPosition(1);
  }
}
