package unnamed;

public final class LoadTask implements Command2 {
    private GameWorld owner;
    private final int index;

    LoadTask(GameWorld world, int tileIndex) {
        this.owner = world;
        this.index = tileIndex;
    }

    public final void execute() {
        GameWorld.setState(this.owner.target, GameResources.lookupTile(this.index), 500);
    }
}
