/*
 * Shows the asset string at the stored index as a message on the battle screen's target, passing
 * 500 as the last argument.
 */
package game.ui;

public final class DrawAction implements Command2 {
   private BattleScreen panel;
   private final int stringIndex;

   DrawAction(BattleScreen panel, int stringIndex) {
      this.panel = panel;
      this.stringIndex = stringIndex;
   }

   public final void execute() {
      BattleScreen.showMessage(panel.target, GameAssets.pickString(this.stringIndex), 500);
   }
}
