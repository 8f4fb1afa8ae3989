/*
 * Sends the sound id of the battle screen's target, which must be an Actor or the cast throws.
 */
package game.ui2;

public final class ShowScreenAction2 implements Action {
    private BattleScreen task;

    ShowScreenAction2(BattleScreen task) {
        this.task = task;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendSoundId(((Actor) this.task.target).soundId);
    }
}
