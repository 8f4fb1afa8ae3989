package game.ui;

/**
 * Forwards to {@link GridScreen#paintCellTip()} on the owning screen.
 */
public final class ForwardAction implements Command2 {
    private GridScreen owner;

    ForwardAction(GridScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.paintCellTip();
    }
}
