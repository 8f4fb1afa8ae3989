package unnamed;

// the chosen list's menu when the player is not at its head: sends 50 with 2 and the player's id, as game.ui's twin
// SendCommandAction2 (its 0 and 1 beside it: ShowMenuTask, ToggleFlagAction)
public class RemoveItemAction3 implements Command2 {
   public RemoveItemAction3(InventoryScreen screen) {
   }
   public void execute() {
      GameCanvas.gameScreen.controller.sendShortByteCommand50(GameCanvas.gameScreen.player.levelLimit, (byte) 2);
   }
}
