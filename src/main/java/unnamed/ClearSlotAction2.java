/*
 * Sends command 101 for the given slot with value 1 through the world's controller, then removes
 * the overlay.
 */
package unnamed;

public final class ClearSlotAction2 implements Command2 {
   private final int slot;
   private GameWorld owner;

   ClearSlotAction2(GameWorld owner, int slot) {
      this.owner = owner;
      this.slot = slot;
   }

   public final void execute() {
      this.owner.controller.sendShortByteCommand101(this.slot, 1);
      GameCanvas.overlay = null;
   }
}
