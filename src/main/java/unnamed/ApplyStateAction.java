/*
 * Makes alertA the battle dialog and starts it between the player and the current target with its
 * pending state.
 */
package unnamed;

public final class ApplyStateAction implements Command2 {
   ApplyStateAction() {
   }

   public final void execute() {
      (GameWorld.battleDialog = GameWorld.alertA).start(GameCanvas.gameScreen.player, GameCanvas.gameScreen.target, GameWorld.alertA.pendingState);
   }
}
