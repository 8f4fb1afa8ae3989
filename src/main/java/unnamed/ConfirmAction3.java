package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ConfirmAction3 implements Command2 {
   public ConfirmAction3(InventoryScreen arg0, Unit arg1) {
   }
   public void execute() {
   }
}
