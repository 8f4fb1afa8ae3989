/*
 * Acts only when the player's effects3 is set. On special terrain it starts a TaskThread with code
 * 0; otherwise it shows a dialog whose text depends on whether the current category's image data
 * equals 21.
 */
package game.ui2;

public final class NetworkCheckAction implements Action {
   final ItemGridScreen2 owner;

   NetworkCheckAction(ItemGridScreen2 screen) {
      this.owner = screen;
   }

   @Override
   public void execute() {
      if (GameCanvas.playScreen.player.effects3 != null) {
         if (Actor.hasSpecialTerrain()) {
            (new TaskThread(this, (byte)0)).execute();
         } else {
            GameCanvas.showDialogSafe(ItemGridScreen2.imageData[ItemGridScreen2.currentCategory] != 21 ? Strings.decode("") : Strings.decode(""));
         }
      }

   }
}
