package unnamed;

public class ItemMenuEntry {
   public ItemMenuEntry(InventoryScreen screen, String text, Command2 action, ItemStack stack) {
   }
}
