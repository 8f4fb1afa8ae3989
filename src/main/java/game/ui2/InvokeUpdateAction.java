package game.ui2;

/** Runs the owner's update. */
public final class InvokeUpdateAction implements Action {

    /** Screen whose update is run. */
    private GridMapScreen owner;

    InvokeUpdateAction(GridMapScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.update();
    }
}
