package unnamed;

// What ActionPlanner is handed: the inventory screen it works on (TaskThread makes one; PlaceItemTask is one)
public class BoardContext {
   public InventoryScreen owner;
   public BoardContext(InventoryScreen owner) {
      this.owner = owner;
   }
   public BoardContext() {
   }
}
