/*
 * Sends a quit packet, switches to the radar view with a report for the owner's facing and zero
 * values, and clears both BattleScreen pending flags.
 */
package game.ui2;

public final class ResetAction5 implements Action {

    private BattleScreen owner;

    ResetAction5(BattleScreen screen) {
        owner = screen;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendQuit();
        RadarView.getInstance().activate();
        RadarView.getInstance().setReport(owner.facing, 0, 0);
        BattleScreen.resetPending = false;
        BattleScreen.movePending = false;
    }
}
