/*
 * Makes effectC the active battleEngine and begins it with the battle screen's player and target
 * at effectC's stage.
 */
package game.ui;

public final class PlayerInitAction implements Command2 {
    PlayerInitAction() {
    }

    public final void execute() {
        BattleScreen.battleEngine = BattleScreen.effectC;
        BattleScreen.battleEngine.begin(MainCanvas.battleScreen.player, MainCanvas.battleScreen.target, BattleScreen.effectC.stage);
    }
}
