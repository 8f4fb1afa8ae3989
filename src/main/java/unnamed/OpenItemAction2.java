/*
 * Sends command 0 with the item's row index and the stored column and row, runs the message
 * screen's left-item action, then shows a quiet message.
 */
package unnamed;

public final class OpenItemAction2 implements Command2 {
   private final Unit item;
   private final int col;
   private final int row;

   OpenItemAction2(RangeConfirmAction owner, Unit item, int col, int row) {
      this.item = item;
      this.col = col;
      this.row = row;
   }

   public final void execute() {
      PacketSender.getInstance().sendIntsCommand(0, this.item.rowIndex, this.col, this.row);
      ((MainCanvas)MessageScreen.getInstance()).leftItem.action.execute();
      GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
   }
}
