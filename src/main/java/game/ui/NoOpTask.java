/*
 * Command whose execution does nothing; the menu screen passed in is ignored.
 */
package game.ui;

public final class NoOpTask implements Command2 {

   NoOpTask(MenuScreen3 owner) {
   }

   public final void execute() {
   }
}
