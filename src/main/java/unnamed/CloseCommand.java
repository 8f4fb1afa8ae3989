/*
 * Command whose execute asks the held GameWorld to close its screen.
 */
package unnamed;

public final class CloseCommand implements Command2 {
   private GameWorld screen;

   CloseCommand(GameWorld screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.closeScreen();
   }
}
