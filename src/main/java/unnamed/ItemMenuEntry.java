package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ItemMenuEntry {
   public ItemMenuEntry(InventoryScreen arg0, String arg1, Command2 arg2, ItemStack arg3) {
   }
}
