/*
 * Advances the owner's row offset, wrapping it to 0 once it passes leftLimit. It then resets timer
 * and state, sets a fixed viewport and refreshes.
 */
package game.ui2;

public final class TickAction implements Action {
   private MenuAction3 action;

   TickAction(MenuAction3 action) {
      this.action = action;
   }

   public final void execute() {
      ++this.action.owner.rowOffset;
      // With leftLimit 3, offsets cycle 0, 1, 2, 3, 0.
      if(this.action.owner.rowOffset > this.action.owner.leftLimit) {
         this.action.owner.rowOffset = 0;
      }

      this.action.owner.timer = 0;
      this.action.owner.resetState();
      this.action.owner.setViewport(126, 90, 7, this.action.owner.rows, 18, 18);
      this.action.owner.onRefresh();
   }
}
