/*
 * Command that passes its GridScreen to GridScreen.start.
 */
package game.ui;

public final class StartAction implements Command2 {
   private GridScreen menu;

   StartAction(GridScreen menu) {
      this.menu = menu;
   }

   public final void execute() {
      GridScreen.start(this.menu);
   }
}
