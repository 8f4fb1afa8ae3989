/*
 * Shows the tile looked up by the stored id as a timed message on the world's target, with a
 * duration of 500.
 */
package unnamed;

public final class DelayedCallAction implements Command2 {
    private GameWorld world;
    private final int messageId;

    DelayedCallAction(GameWorld gameWorld, int id) {
        this.world = gameWorld;
        this.messageId = id;
    }

    public final void execute() {
        GameWorld.showTimedMessage(this.world.target, GameResources.lookupTile(this.messageId), 500);
    }
}
