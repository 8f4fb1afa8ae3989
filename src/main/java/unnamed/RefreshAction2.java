/*
 * Command that calls the held tab menu screen's onEnter each time it is executed.
 */
package unnamed;

public final class RefreshAction2 implements Command2 {
   private TabMenuScreen game;

   RefreshAction2(TabMenuScreen screen) {
      this.game = screen;
   }

   public final void execute() {
      this.game.onEnter();
   }
}
