/*
 * Command that, once the Combatant target is out of energy and not busy, sends a controller
 * command chosen by the player's targetIndex; otherwise it shows a message.
 */
package unnamed;

public final class RetryAction implements Command2 {

    RetryAction(GameWorld state) {
        this.state = state;
    }

    @Override
    public final void execute() {
        if (((Combatant)this.state.target).energy <= 0 && !((Combatant)this.state.target).busy) {
            // targetIndex -1 sends the player's levelLimit and stores the target's levelLimit as
            // currentLevel; any other index sends the target's levelLimit with 0.
            if (this.state.player.targetIndex == -1) {
                this.state.controller.sendIntCommand48(this.state.player.levelLimit);
                GameWorld.currentLevel = this.state.target.levelLimit;
            } else {
                this.state.controller.sendByteShortCommand49(this.state.target.levelLimit, 0);
            }
        } else {
            GameCanvas.showMessageQuiet(Messages.get(""));
        }
    }

    private GameWorld state;
}
