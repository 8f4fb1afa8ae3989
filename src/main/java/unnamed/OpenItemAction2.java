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

   public final void a() {
      PacketSender.getInstance().sendIntsCommand(0, this.item.rowIndex, this.col, this.row);
      ((SoftKeyScreen)MessageScreen.instance()).leftItem.action.a();
      GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
   }
}
