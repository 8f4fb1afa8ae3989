/*
 * Increases by one the TabMenuScreen.tabHeights entry whose index getTabIndex returns for the
 * source builder's owner.
 */
package unnamed;

public final class StatIncrementTask implements Command2 {
   private ActionMenuBuilder source;

   StatIncrementTask(ActionMenuBuilder source) {
      this.source = source;
   }

   public final void execute() {
      ActionMenuBuilder builder;
      ++TabMenuScreen.tabHeights[TabMenuScreen.getTabIndex((builder = this.source).owner)];
   }
}
