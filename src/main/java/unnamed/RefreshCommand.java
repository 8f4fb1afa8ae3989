/*
 * Command that shows the game screen again; the menu argument is not kept.
 */
package unnamed;

public final class RefreshCommand implements Command2 {
   RefreshCommand(GameMenu menu) {
   }

   public final void execute() {
      GameCanvas.gameScreen.show();
   }
}
