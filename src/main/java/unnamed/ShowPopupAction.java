package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ShowPopupAction implements Command2 {
   public ShowPopupAction(InventoryScreen arg0, ItemStack arg1, int arg2, int arg3) {
   }
   public void execute() {
   }
}
