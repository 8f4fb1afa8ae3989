/*
 * Menu command that resets the given GridScreen2 session, then shows its parent screen.
 */
package game.ui;

public final class DisconnectCommand implements Command2 {
   private GridScreen2 session;

   DisconnectCommand(GridScreen2 session) {
      this.session = session;
   }

   public final void execute() {
      this.session.reset();
      this.session.parentScreen.show();
   }
}
