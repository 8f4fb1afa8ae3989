/*
 * Sends an item action for the held stack's item id with the stored count and flag, then repaints
 * the screen; the owner argument is not kept.
 */
package unnamed;

public final class ApplyItemAction implements Command2 {
   private final ItemStack item;
   private final int count;
   private final byte flag;

   ApplyItemAction(LogAndRunAction owner, ItemStack item, int count, byte flag) {
      this.item = item;
      this.count = count;
      this.flag = flag;
   }

   public final void execute() {
      PacketSender.getInstance().sendItemAction(this.item.itemId, this.count, this.flag);
      GameCanvas.repaintScreen();
   }
}
