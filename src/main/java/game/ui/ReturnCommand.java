/*
 * Command that calls refreshIfCurrent on the MenuScreen4 it was built with.
 */
package game.ui;

public final class ReturnCommand implements Command2 {
   private MenuScreen4 screen;

   ReturnCommand(MenuScreen4 screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.refreshIfCurrent();
   }
}
