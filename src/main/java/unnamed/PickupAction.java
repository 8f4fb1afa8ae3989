package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class PickupAction implements Command2 {
   public PickupAction(InventoryScreen screen) {
   }
   public void execute() {
   }
}
