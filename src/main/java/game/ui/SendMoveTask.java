/*
 * When the battle screen has a target, casts it to CountdownTimer and sends two bytes, 1 and that
 * target's type code, through the screen's font object.
 */
package game.ui;

public final class SendMoveTask implements Command2 {
    private BattleScreen game;

    SendMoveTask(BattleScreen game) {
        this.game = game;
    }

    public final void execute() {
        if (game.target != null) {
            Widget widget = (CountdownTimer) game.target;
            game.font.sendTwoBytesB((byte)1, (byte)widget.typeCode);
        }
    }
}
