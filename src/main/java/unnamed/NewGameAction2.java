/*
 * Switches the shared ItemMenu to this screen, sets mode 3 with the flag false, then replaces its
 * title.
 */
package unnamed;

public final class NewGameAction2 implements Command2 {
   private GameWorld screen;

   NewGameAction2(GameWorld screen) {
      this.screen = screen;
   }

   public final void execute() {
      ItemMenu.getInstance().switchTo(this.screen);
      ItemMenu.getInstance().setMode((byte)3, false);
      ItemMenu.getInstance().title = KeyScheduleThread.decrypt("");
   }
}
