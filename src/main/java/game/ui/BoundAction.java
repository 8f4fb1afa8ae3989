package game.ui;

// BoundAction — runs GridScreen.buildBagList for its bound screen.
// Complexity: O(1).
public final class BoundAction implements Command2 {
    private GridScreen target;

    BoundAction(GridScreen screen) { this.target = screen; }

    @Override
    public final void execute() {
        GridScreen.buildBagList(this.target);
    }
}
