/*
 * Calls showPanel on the battle screen that was given at construction.
 */
package game.ui;

public final class ShowPanelAction implements Command2 {
   private BattleScreen panel;

   ShowPanelAction(BattleScreen panel) {
      this.panel = panel;
   }

   public final void execute() {
      this.panel.showPanel();
   }
}
