/*
 * Command that looks up a tile by its stored id and applies it to the world's current target,
 * passing 500 to applyTile.
 */
package unnamed;

public final class DelayedRunAction implements Command2
{
    private GameWorld world;
    private final int tileId;
    
    DelayedRunAction(final GameWorld world, final int tileId) {
        this.world = world;
        this.tileId = tileId;
    }
    
    @Override
    public final void execute() {
        GameWorld.applyTile(this.world.target, GameResources.lookupTile(this.tileId), 500);
    }
}
