package unnamed;

// the box shown when a page's list is empty: closing it leaves the page by its back key (the twins' are named so:
// game.ui2 ReturnToMenuAction)
public class PopScreenAction implements Command2 {
   private InventoryScreen screen;
   public PopScreenAction(InventoryScreen screen) {
      this.screen = screen;
   }
   public void execute() {
      ((MainCanvas) screen).rightItem.action.execute();
   }
}
