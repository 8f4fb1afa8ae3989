/*
 * Adds one to the shared slot limit of the category that ItemMenuScreen derives from the menu
 * builder's owner.
 */
package game.ui;

public final class CounterAction implements Command2 {
   private MenuBuilder source;

   CounterAction(MenuBuilder source) {
      this.source = source;
   }

   public final void execute() {
      MenuBuilder builder;
      int category = ItemMenuScreen.getCategoryIndex((builder = this.source).owner);
      short[] limits = ItemMenuScreen.slotLimits;
      ++limits[category];
   }
}
