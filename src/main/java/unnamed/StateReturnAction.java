package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class StateReturnAction implements Command2 {
   public StateReturnAction(InventoryScreen screen) {
   }
   public void execute() {
   }
}
