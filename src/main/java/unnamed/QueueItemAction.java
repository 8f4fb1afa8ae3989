package unnamed;

// page 28's centre key: the menu of the item under the cursor (InventoryScreen.editItem), as game.ui's ResumeAction3
// (MenuScreen4.openItemActions) and game.ui2's PauseAction (ItemGridScreen2.showCellMenu)
public class QueueItemAction implements Command2 {
   private InventoryScreen screen;
   public QueueItemAction(InventoryScreen screen) {
      this.screen = screen;
   }
   public void execute() {
      this.screen.editItem();
   }
}
