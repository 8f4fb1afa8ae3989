/*
 * Makes effectA the active battle engine and begins it with the player, the target and effectA's
 * own stage.
 */
package game.ui;

public final class StateSwitchAction implements Command2 {

    StateSwitchAction() {}

    public final void execute() {
        BattleScreen.battleEngine = BattleScreen.effectA;
        BattleScreen.battleEngine.begin(MainCanvas.battleScreen.player,
                MainCanvas.battleScreen.target, BattleScreen.effectA.stage);
    }
}
