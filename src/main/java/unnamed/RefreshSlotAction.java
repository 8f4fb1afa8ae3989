package unnamed;

// the action menu's first row (the own entry chosen): the chosen entry's index goes with 50 and 0, as the twin's
// (game.ui2 ItemUseAction)
public class RefreshSlotAction implements Command2 {
   private InventoryScreen screen;

   public RefreshSlotAction(InventoryScreen screen) {
      this.screen = screen;
   }

   public void execute() {
      GameCanvas.gameScreen.controller.sendShortByteCommand50(((Label2) GameState.chosenItems.elementAt(this.screen.cursor)).index, (byte) 0);
   }
}
