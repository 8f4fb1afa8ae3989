/*
 * Leaves a battle view. It clears pending work and the second cursor, then reselects the spawn if
 * a spawn or an item is set. It shows the battle screen, sends a reset, and finally resets the
 * view and reloads assets.
 */
package game.ui;

public final class ExitBattleAction implements Command2 {

    private BattleScreen state;

    ExitBattleAction(BattleScreen battle) {
        state = battle;
    }

    public final void execute() {
        MainCanvas.battleScreen.clearPending();

        state.cursor2 = null;

        // -1 marks no spawn or item; when only the item is set, selectSpawn still receives -1.
        if (state.spawnId != -1 || state.currentItemId != -1) {
            state.selectSpawn(state.spawnId);
            new StringBuffer(Labels.lookup("")).append(
                    state.spawnId).toString();
        }

        MainCanvas.battleScreen.show();
        state.font.sendReset(-500, 0, 0);

        // Any exception from the view reset or the asset reload ends execute without further
        // steps.
        try {
            BattleScreen.resetView(state);

            state.reloadAssets();
        } catch (Exception e) {
            return;
        }
    }
}
