package unnamed;

// pages 21 and 25: the select key opens the cell's menu, as game.ui2's twin BackAction2 (buildCellMenu)
public class StateReturnAction implements Command2 {
   private InventoryScreen screen;
   public StateReturnAction(InventoryScreen screen) {
      this.screen = screen;
   }
   public void execute() {
      InventoryScreen.buildSlotMenu(screen);
   }
}
