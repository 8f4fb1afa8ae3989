package unnamed;

// A bag stack's row beside SendKeyAction (11): sends 10 with the stack's row, as its twin game.ui2 PlayAction
public class ConfirmAction3 implements Command2 {
   private final Unit unit;
   public ConfirmAction3(InventoryScreen screen, Unit unit) {
      this.unit = unit;
   }
   public void execute() {
      PacketSender.getInstance().sendIntShortCommand(10, this.unit.rowIndex);
   }
}
