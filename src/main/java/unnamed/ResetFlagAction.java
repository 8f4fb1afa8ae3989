package unnamed;

// the left soft key after ShowMenuAction2: sends 66 kind 3 with the player's id and closes the box, as game.ui2's
// first-commit ClearSelectionAction after its twin StartGameAction
public class ResetFlagAction implements Command2 {
   public ResetFlagAction(ShowMenuAction2 action) {
   }
   public void execute() {
      GameCanvas.gameScreen.controller.sendTypedShort3(GameCanvas.gameScreen.player.levelLimit);
      GameCanvas.overlay = null;
   }
}
