/*
 * Runs the tab menu screen's onEnter as an Action.
 */
package game.ui2;

public final class HostAction implements Action {
   private TabMenuScreen host;

   HostAction(TabMenuScreen tabMenuScreen) {
      this.host = tabMenuScreen;
   }

   public final void execute() {
      this.host.onEnter();
   }
}
