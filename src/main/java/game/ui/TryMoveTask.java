package game.ui;

/** Acts on the target when it is down and not busy: selects the player's
 *  unit when it has no wait index, otherwise moves the target. In any
 *  other case a message is shown. */
public final class TryMoveTask implements Command2 {

    private BattleScreen state;

    TryMoveTask(BattleScreen screen) {
        state = screen;
    }

    @Override
    public final void execute() {
        Actor defender = (Actor) state.target;
        if (defender.hp > 0 || defender.busy) {
            MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
        } else if (state.player.waitIndex == -1) {
            state.font.sendIntValue(state.player.id);
            BattleScreen.gold = state.target.id;
        } else {
            state.font.sendByteAndShort(state.target.id, 0);
        }
    }
}
