/*
 * Calls sendByteCommand77 with 1 on the screen's controller, then repaints.
 */
package unnamed;

public final class ResumeAction2 implements Command2 {
   private GameWorld screen;

   ResumeAction2(GameWorld screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.controller.sendByteCommand77(1);
      GameCanvas.repaintScreen();
   }
}
