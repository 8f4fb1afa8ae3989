package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ShowEntryAction2 implements Command2 {
   public ShowEntryAction2(InventoryScreen arg0, ItemStack arg1) {
   }
   public void execute() {
   }
}
