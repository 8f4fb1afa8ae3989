/*
 * Sends byte command 1 through the battle screen's font object, then refreshes the main canvas.
 */
package game.ui;

public final class EndTurnAction2 implements Command2 {

    private BattleScreen state;

    EndTurnAction2(BattleScreen battle) {
        state = battle;
    }

    public final void execute() {
        state.font.sendByteCommand(1);
        MainCanvas.refresh();
    }
}
