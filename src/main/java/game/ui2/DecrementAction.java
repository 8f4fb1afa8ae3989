/*
 * Lowers by one the entry in TabMenuScreen.tabLevels for the tab that owns the source menu
 * builder.
 */
package game.ui2;

public final class DecrementAction implements Action {
   private ActionMenuBuilder source;


   DecrementAction(ActionMenuBuilder source) {
      this.source = source;
   }

   @Override
	public final void execute() {
      TabMenuScreen.tabLevels[TabMenuScreen.getTabIndex(this.source.owner)]--;
   }
}
