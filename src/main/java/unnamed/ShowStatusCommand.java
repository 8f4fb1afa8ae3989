/*
 * Sends the target's level limit with a zero byte through the world's controller, and the cast
 * requires the target to be a GameState.
 */
package unnamed;

public final class ShowStatusCommand implements Command2 {
    private GameWorld owner;

    ShowStatusCommand(GameWorld world) {
        this.owner = world;
    }

    public final void execute() {
        this.owner.controller.sendShortByteCommand101(((GameState)this.owner.target).levelLimit, 0);
    }
}
