/*
 * Shows the shared battle screen; the constructor's screen argument is ignored.
 */
package game.ui;

public final class RefreshAction4 implements Command2 {
   RefreshAction4(MainMenuScreen screen) {
   }

   public final void execute() {
      MainCanvas.battleScreen.show();
   }
}
