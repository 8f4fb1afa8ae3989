package unnamed;

public class ItemMenuEntry {
   public ItemMenuEntry(InventoryScreen screen, String text, ApplyAction3 applyAction3, ItemStack stack) {
   }
}
