/*
 * Sends the editor's current text through the world controller with sendStringCommand28, then
 * shows the game screen again.
 */
package unnamed;

public final class SendMessageAction implements Command2 {
   private GameWorld owner;
   private final TextEditor input;

   SendMessageAction(GameWorld owner, TextEditor input) {
      this.owner = owner;
      this.input = input;
   }

   public final void execute() {
      this.owner.controller.sendStringCommand28(this.input.getText());
      GameCanvas.gameScreen.show();
   }
}
