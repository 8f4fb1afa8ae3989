/*
 * Makes animationPrimary the current battle and starts it between the play screen's player and
 * target, at the animation's own level.
 */
package game.ui2;

public final class ResetStateAction2 implements Action {
    ResetStateAction2() {
    }

    public void execute() {
        BattleScreen.battle = BattleScreen.animationPrimary;
        BattleScreen.animationPrimary.start(GameCanvas.playScreen.player, GameCanvas.playScreen.target, BattleScreen.animationPrimary.level);
    }
}
