/*
 * Action that sends a network message when the battle screen's target actor has hp at or below
 * zero but is not yet marked dead, and otherwise shows a dialog. Which message is sent depends on
 * whether the player has a target index.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class AdvanceCommand implements Action {
    private BattleScreen target;

    AdvanceCommand(BattleScreen screen) {
        this.target = screen;
    }

    @Override
    public final void execute() {
        // With targetIndex -1, it sends the player's own unit id and stores the target's id in
        // BattleScreen.frame. Otherwise it sends only the target's id, with 0.
        if(((Actor)this.target.target).hp <= 0 && !((Actor)this.target.target).dead) {
            if(this.target.player.targetIndex == -1) {
                this.target.network.sendInteger(this.target.player.unitId);
                BattleScreen.frame = this.target.target.unitId;
            } else {
                this.target.network.sendShortByteFlush(this.target.target.unitId, 0);
            }
        } else {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
        }

    }
}
