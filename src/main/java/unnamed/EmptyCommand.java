/*
 * Command whose execute does nothing; the screen argument is not kept.
 */
package unnamed;

public final class EmptyCommand implements Command2 {
   EmptyCommand(TabMenuScreen screen) {
   }

   public final void execute() {
   }
}
