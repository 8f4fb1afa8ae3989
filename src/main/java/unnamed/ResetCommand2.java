/*
 * Has the world's controller send its post-reset message with the target's id. The target must be
 * a GameState, or the cast throws.
 */
package unnamed;

public final class ResetCommand2 implements Command2 {
    private GameWorld owner;

    ResetCommand2(GameWorld world) {
        this.owner = world;
    }

    public final void execute() {
        this.owner.controller.sendShortAfterReset(((GameState)this.owner.target).targetId);
    }
}
