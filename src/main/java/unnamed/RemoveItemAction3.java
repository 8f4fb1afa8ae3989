package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class RemoveItemAction3 implements Command2 {
   public RemoveItemAction3(InventoryScreen screen) {
   }
   public void execute() {
   }
}
