package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class RemoveEntryAction2 implements Command2 {
   public RemoveEntryAction2(InventoryScreen arg0, ItemData2 arg1) {
   }
   public void execute() {
   }
}
