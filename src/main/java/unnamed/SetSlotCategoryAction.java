package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class SetSlotCategoryAction implements Command2 {
   public SetSlotCategoryAction(InventoryScreen arg0, boolean arg1, ItemStack arg2) {
   }
   public void execute() {
   }
}
