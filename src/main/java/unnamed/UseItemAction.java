package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class UseItemAction implements Command2 {
   public UseItemAction(InventoryScreen arg0, ItemStack arg1) {
   }
   public UseItemAction(SlotSelectScreen arg0) {
   }
   public void execute() {
   }
}
