/*
 * Repaints the cursor of the item menu panel given at construction.
 */
package game.ui2;

public final class RepaintAction implements Action {
   private ItemMenuScreen3 panel;


   RepaintAction(ItemMenuScreen3 panel) {
      this.panel = panel;
   }

   @Override
	public final void execute() {
      this.panel.cursor.repaint();
   }
}
