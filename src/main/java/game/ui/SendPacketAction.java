/*
 * When the battle screen has a target, it treats that target as a CountdownTimer and sends byte 4
 * with its type code; with no target nothing is sent.
 */
package game.ui;

public final class SendPacketAction implements Command2 {
    private BattleScreen screen;

    SendPacketAction(BattleScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (this.screen.target != null) {
            CountdownTimer timer = (CountdownTimer) this.screen.target;
            this.screen.font.sendTwoBytesB((byte) 4, (byte) timer.typeCode);
        }

    }
}
