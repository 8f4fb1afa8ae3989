/*
 * Command that sends the board view's entity id, a zero byte, the chosen slot index and a zero
 * short.
 */
package game.ui;

public final class SelectSlotTask implements Command2 {
   private final BoardView slotRef;
   private final int slotIndex;

   SelectSlotTask(MenuScreen4 menu, BoardView view, int index) {
      this.slotRef = view;
      this.slotIndex = index;
   }

   public void execute() {
      // The index is narrowed to a byte, so 200 would be sent as -56.
      PacketSender.getInstance().sendFourFields(this.slotRef.entityId, (byte)0, (byte)this.slotIndex, (short)0);
   }
}
