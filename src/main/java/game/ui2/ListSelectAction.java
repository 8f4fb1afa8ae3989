package game.ui2;

// Written from its caller (GridMapScreen's state 2; the live panel's twin runs openCommandDialog there):
// select opens the screen's number box (GridMapScreen.openInputDialog).
final class ListSelectAction implements Action {

    private final GridMapScreen owner;

    ListSelectAction(GridMapScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        GridMapScreen.openInputDialog(this.owner);
    }
}
