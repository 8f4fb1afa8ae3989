/*
 * Removes the selected entry: clears the overlay, sends the slot to the server, deletes the list
 * entry at the owner's cursor and zeroes that slot's count.
 */
package game.ui2;

public final class RemoveSlotAction implements Action {
  private MenuOpenAction owner;

  private final int slot;

  RemoveSlotAction(MenuOpenAction owner, int slot) {
    this.owner = owner;
    this.slot = slot;
  }

  public final void execute() {
    GameCanvas.clearOverlay();
    PacketSender.getInstance().sendShortOnly2(this.slot);
    // The list entry removed is chosen by the cursor, while the packet and the count use slot.
    this.owner.owner.items.removeElementAt(this.owner.owner.cursor);
    GameCanvas.playScreen.screen.counts[this.slot] = 0;
    GameCanvas.overlay = null;
  }
}
