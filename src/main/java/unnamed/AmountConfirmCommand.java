package unnamed;

// The yes of ConfirmAmountCommand's box. The screen's other price box (RangeConfirmAction,
// after the same check of the entry) sends its two prices with OpenItemAction2; this box's one amount goes as both.
public final class AmountConfirmCommand implements Command2 {
   private final Unit unit;
   private final int amount;

   AmountConfirmCommand(ConfirmAmountCommand owner, Unit unit, int amount) {
      this.unit = unit;
      this.amount = amount;
   }

   public final void execute() {
      PacketSender.getInstance().sendIntsCommand(0, this.unit.rowIndex, this.amount, this.amount);
      GameCanvas.refresh();
   }
}
