/*
 * Command that, when executed, advances its GridScreen by one tick through GridScreen.tick.
 */
package game.ui;

public final class MoveTask implements Command2 {
   private GridScreen screen;

   MoveTask(GridScreen o) {
      this.screen = o;
   }

   public final void execute() {
      GridScreen.tick(this.screen);
   }
}
