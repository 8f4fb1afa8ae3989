package game.ui2;

/** fire the currently-selected item's action. */
public final class RunSelectedItemAction implements Action {

    /** Menu that owns this action. */
    private GridMenu owner;

    RunSelectedItemAction(GridMenu owner) {
        this.owner = owner;
    }

    public final void execute() {
        ((MenuItem) owner.items.elementAt(owner.cursor)).action.execute();
    }
}
