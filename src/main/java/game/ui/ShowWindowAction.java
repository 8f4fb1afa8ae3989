/*
 * Makes the shared battle handler the active battle engine and starts it with the battle screen's
 * player and target at the handler's current stage.
 */
package game.ui;

public final class ShowWindowAction implements Command2 {
    ShowWindowAction() {
    }

    @Override
    public final void execute() {
        (BattleScreen.battleEngine = BattleScreen.battleHandler).begin(MainCanvas.battleScreen.player, MainCanvas.battleScreen.target, BattleScreen.battleHandler.stage);
    }
}
