package unnamed;

// the chosen list's menu when the player is not at its head: asks the server with the player's id and 2, as
// game.ui's twin SendCommandAction2 (ShowMenuTask beside it asks with 0 and 1)
public class RemoveItemAction3 implements Command2 {
   public RemoveItemAction3(InventoryScreen screen) {
   }
   public void execute() {
      GameCanvas.gameScreen.controller.openMenu(GameCanvas.gameScreen.player.id, (byte) 2);
   }
}
