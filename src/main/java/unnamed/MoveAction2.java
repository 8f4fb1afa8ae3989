package unnamed;

public final class MoveAction2 implements Command2
{
    private GameWorld owner;
    private final int tileX;
    private final byte dir;
    private final int steps;
    
    MoveAction2(final GameWorld owner, final int tileX, final byte dir, final int steps) {
        super();
        this.owner = owner;
        this.tileX = tileX;
        this.dir = dir;
        this.steps = steps;
    }
    
    @Override
    public final void execute() {
        this.owner.controller.sendShortByteIntCommand(this.tileX, this.dir, this.steps);
        System.out.println(Messages.localize("") + this.tileX + Messages.localize("") + this.dir + Messages.localize("") + this.steps);
    }
}
