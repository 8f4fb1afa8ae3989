package unnamed;

public final class ApplyStateAction implements Command2 {
   ApplyStateAction() {
   }

   public final void execute() {
      (GameWorld.battleDialog = GameWorld.alertA).showPanel(GameCanvas.gameScreen.player, GameCanvas.gameScreen.target, GameWorld.alertA.pendingState);
   }
}
