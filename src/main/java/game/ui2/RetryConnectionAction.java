/*
 * Action that opens costume info on its grid map screen for the statically selected actor. It does
 * nothing when no actor is selected.
 */
package game.ui2;

public final class RetryConnectionAction implements Action {
    private GridMapScreen holder;

    RetryConnectionAction(GridMapScreen holder) {
        this.holder = holder;
    }

    @Override
    public final void execute() {
        if (GridMapScreen.selectedActor == null) {
            return;
        }
        // Either a pending id other than -1 or a dataTypes value of 0 or more is enough.
        if (GridMapScreen.selectedActor.pendingId != -1 || GridMapScreen.selectedActor.dataTypes > -1) {
            GridMapScreen.openCostumeInfo(this.holder);
        }
    }
}
