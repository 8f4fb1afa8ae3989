package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ConfirmAddItemAction implements Command2 {
   public ConfirmAddItemAction(InventoryScreen arg0, byte[][] arg1) {
   }
   public void execute() {
   }
}
