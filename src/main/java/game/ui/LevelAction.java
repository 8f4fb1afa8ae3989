/*
 * Shows the map screen with a CipherWorker.decrypt text, a BuyItemAction2 holding this level, and
 * the values 3, 10 and true, then makes it the active layer.
 */
package game.ui;

public final class LevelAction implements Command2 {
   private final int level;

   LevelAction(MenuScreen4 screen, int level) {
      this.level = level;
   }

   public final void execute() {
      MainCanvas.mapScreen.show(CipherWorker.decrypt(""), new BuyItemAction2(this, this.level), 3, 10, true);
      MainCanvas.activeLayer = MainCanvas.mapScreen;
   }
}
