package unnamed;

public class ApplyAction3 {
   public ApplyAction3(InventoryScreen screen, ItemStack stack, int index) {
   }
}
