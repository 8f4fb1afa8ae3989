/*
 * Command that runs the shared battle screen's execute. The screen given to the constructor is not
 * kept.
 */
package game.ui;

public final class RefreshTask implements Command2 {
   RefreshTask(GridSetupScreen gridSetupScreen) {
   }

   @Override
   public void execute() {
      MainCanvas.battleScreen.execute();
   }
}
