/*
 * Sends a select packet made of the owning record's id, the value 1 and the chosen slot, then
 * closes the overlay.
 */
package game.ui2;

public final class SelectItemAction3 implements Action {
  private ItemScreen owner;
  private final int slot;

  SelectItemAction3(ItemScreen owner, int slot) {
    this.owner = owner;
    this.slot = slot;
  }

  public final void execute() {
    // With a negative id nothing is sent and the overlay stays open.
    if (this.owner.command.owner.owner.id >= 0) {
      PacketSender.getInstance().sendByte6Int(this.owner.command.owner.owner.id, 1, this.slot);
      GameCanvas.clearOverlay();
    }
  }
}
