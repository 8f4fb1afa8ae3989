/*
 * Moves one unit from the slot's count into the panel's extra items, which are capped at five;
 * when the count reaches zero, the slot is removed from the alternate items.
 */
package game.ui;

public final class RefreshSlotAction implements Command2 {
   private MenuScreen4 panel;
   private final Profile slot;

   RefreshSlotAction(MenuScreen4 panel, Profile slot) {
      this.panel = panel;
      this.slot = slot;
   }

   public final void execute() {
      if (this.panel.extraItems.size() < 5) {
         --this.slot.count;
         if (this.slot.count <= 0) {
            this.panel.altItems.removeElement(this.slot);
         }

         // The new coordinate takes altCode through its constructor and code as y.
         Coord2 coord;
         (coord = new Coord2(this.slot.altCode)).y = this.slot.code;
         this.panel.extraItems.addElement(coord);
      }

   }
}
