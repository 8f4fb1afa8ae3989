/*
 * Command that shows the battle screen, then resets the given list screen's count and selected
 * index to zero.
 */
package game.ui;

public final class ClearStateTask2 implements Command2 {
   private ListScreen screen;

   ClearStateTask2(ListScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      MainCanvas.battleScreen.show();
      this.screen.count = 0;
      this.screen.selectedIndex = 0;
   }
}
