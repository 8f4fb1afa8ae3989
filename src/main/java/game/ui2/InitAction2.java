/*
 * Makes the tertiary animation the active battle and starts it from the play screen's player
 * toward its target, using the animation's own limit.
 */
package game.ui2;

public final class InitAction2 implements Action {

   InitAction2() {
   }

   @Override
	public final void execute() {
      BattleScreen.battle = BattleScreen.animationTertiary;
      BattleScreen.animationTertiary.start(GameCanvas.playScreen.player, GameCanvas.playScreen.target, BattleScreen.animationTertiary.limit);
   }
}
