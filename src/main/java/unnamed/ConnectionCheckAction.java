/*
 * When the player has buttons, runs a connection probe if online; otherwise it shows a quiet
 * message whose text depends on whether the current cell type is 21.
 */
package unnamed;

public final class ConnectionCheckAction implements Command2 {
   final InventoryScreen owner;

   ConnectionCheckAction(InventoryScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void execute() {
      // Nothing happens when the player's buttons are null.
      if (GameCanvas.gameScreen.player.buttons != null) {
         if (GameState.isOnline()) {
            (new ConnectionProbe(this, 0)).execute();
         } else {
            GameCanvas.showMessageQuiet(InventoryScreen.cellTypes[InventoryScreen.stateIndex] != 21 ? CipherTableWorker.decryptString("") : CipherTableWorker.decryptString(""));
         }

      }
   }
}
