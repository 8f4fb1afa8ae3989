package unnamed;

public final class ShowStatusCommand implements Command2 {
    private GameWorld owner;

    ShowStatusCommand(GameWorld world) {
        this.owner = world;
    }

    public final void execute() {
        this.owner.controller.showStatusFor(((GameState)this.owner.target).levelLimit, 0);
    }
}
