/*
 * Closes the panel and clears the camera rectangle. It re-applies the focus frame when a focus or
 * move speed is set, shows the screen, sends a reset position, then refreshes and restores the
 * view.
 */
package unnamed;

public final class CloseMenuAction implements Command2 {
   private GameWorld screen;

   CloseMenuAction(GameWorld screen) {
      this.screen = screen;
   }

   public final void execute() {
      GameCanvas.gameScreen.closePanel();
      this.screen.cameraRect = null;
      if (this.screen.focusId != -1 || this.screen.moveSpeed != -1) {
         this.screen.setAnimFrame(this.screen.focusId);
         StringBuffer message = new StringBuffer(Messages.lookup(""));
         message.append(this.screen.focusId).toString();
      }

      GameCanvas.gameScreen.show();
      this.screen.controller.sendResetPosition(-500, 0, 0);

      // When refreshScreen throws, restoreView is skipped as well.
      try {
         GameWorld.refreshScreen(this.screen);
         this.screen.restoreView();
      } catch (Exception ignored) {
         // a failed refresh leaves the screen as it is
      }
   }
}
