package game.ui2;

// Written from its caller (GridMapScreen.openActionMenu, a piece of the craft row): shows it
// (GridMapScreen.openSelectedUnit).
final class GearInfoAction implements Action {

    private final GridMapScreen owner;

    GearInfoAction(GridMapScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.openSelectedUnit();
    }
}
