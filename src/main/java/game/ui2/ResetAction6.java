/*
 * Resets the battle view: zeroes alpha, flags the play screen for redraw, resets the renderer and
 * closes the overlay.
 */
package game.ui2;

public final class ResetAction6 implements Action {
   private BattleScreen screen;

   ResetAction6(BattleScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      BattleScreen.alpha = 0;
      GameCanvas.playScreen.redraw = true;
      this.screen.renderer.reset(0);
      GameCanvas.clearOverlay();
   }
}
