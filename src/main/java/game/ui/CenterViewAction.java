package game.ui;

// Centers the owner's font view on its target's position, scaled
// down by 16.
public final class CenterViewAction implements Command2 {
    private BattleScreen owner;

    CenterViewAction(BattleScreen screen) {
        owner = screen;
    }

    @Override
    public final void execute() {
        owner.font.sendBytePair(
            owner.target.originX / 16,
            owner.target.originY / 16);
    }
}
