/*
 * Command that shows a choice dialog, bound to a NotifyAction, for the battle screen's current
 * target.
 */
package game.ui;

public final class ShowDetailAction implements Command2 {
    final BattleScreen owner;

    ShowDetailAction(BattleScreen battleScreen) {
        this.owner = battleScreen;
    }

    public final void execute() {
        if (this.owner.target != null) {
            // The cast requires the target to be a CountdownTimer; any other type throws
            // ClassCastException.
            CountdownTimer timerTask = (CountdownTimer) this.owner.target;
            if (timerTask.board != null) {
                MainCanvas.showChoice(Labels.decode(""), new NotifyAction(this, timerTask));
            }
        }
    }
}
