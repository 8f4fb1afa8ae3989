package game.ui2;

public class SelectNextAction implements Action {
    private final ShowInfoAction owner;

    public SelectNextAction(ShowInfoAction action) {
        this.owner = action;
    }

    // the confirmed row is chosen for the second slot
    public void execute() {
        this.owner.outer.owner.onItemSelected(1, this.owner.entry);
    }
}
