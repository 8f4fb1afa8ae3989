package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ShowConfirmAction implements Command2 {
   public ShowConfirmAction(InventoryScreen arg0) {
   }
   public void execute() {
   }
}
