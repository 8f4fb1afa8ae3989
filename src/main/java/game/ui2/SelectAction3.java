/*
 * Action that sends the grid entry under the parent's cursor, then closes the overlay.
 */
package game.ui2;

public final class SelectAction3 implements Action {

   private ShowConfirmAction owner;

   SelectAction3(ShowConfirmAction dialog) {
      this.owner = dialog;
   }

   public final void execute() {
      // Entries are either units or grid points. A unit sends its xPos with a final field of 0,
      // and a point sends its posY with a final field of 1. Any other type fails the cast.
      if(this.owner.parent.gridEntries.elementAt(this.owner.parent.cursor) instanceof Unit2) {
         Unit2 unit = (Unit2)(this.owner.parent).gridEntries.elementAt(this.owner.parent.cursor);
         PacketSender.getInstance().sendRect(0, 0, 0, unit.xPos, 0);
      } else {
         GridPoint point = (GridPoint)(this.owner.parent).gridEntries.elementAt(this.owner.parent.cursor);
         PacketSender.getInstance().sendRect(0, 0, 0, point.posY, 1);
      }

      GameCanvas.clearOverlay();
   }
}
