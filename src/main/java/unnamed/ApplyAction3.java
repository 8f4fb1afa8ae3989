package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ApplyAction3 {
   public ApplyAction3(InventoryScreen arg0, ItemStack arg1, int arg2) {
   }
}
