/*
 * Sends the source menu's selected item with 0 and the stored value as a byte-6 int command, then
 * clears the overlay. A negative selection means nothing is chosen, so the action returns without
 * sending.
 */
package unnamed;

public final class MoveItemAction2 implements Command2 {
   private QuantityConfirmAction owner;
   private final int value;

   MoveItemAction2(QuantityConfirmAction owner, int value) {
      this.owner = owner;
      this.value = value;
   }

   public final void execute() {
      StartLoadTask task;
      Menu4 builder;
      if ((builder = (task = this.owner.owner).source).owner.selectedItem < 0) {
         return;
      }

      builder = (task = this.owner.owner).source;
      PacketSender.getInstance().sendByte6IntCommand(builder.owner.selectedItem, 0, this.value);
      GameCanvas.clearOverlay();
   }
}
