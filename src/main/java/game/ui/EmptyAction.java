/*
 * Command whose execute does nothing; the screen argument is ignored.
 */
package game.ui;

public final class EmptyAction implements Command2 {
   EmptyAction(ItemMenuScreen screen) {
   }

   public final void execute() {
   }
}
