/*
 * Makes animationSecondary the active battle and starts it with the play screen's player and
 * target at that animation's current frame.
 */
package game.ui2;

public final class ScreenSwitchAction implements Action {
   ScreenSwitchAction() {}

   public final void execute() {
      BattleScreen.battle = BattleScreen.animationSecondary;
      BattleScreen.battle.start(GameCanvas.playScreen.player, GameCanvas.playScreen.target, BattleScreen.animationSecondary.frame);
   }
}
