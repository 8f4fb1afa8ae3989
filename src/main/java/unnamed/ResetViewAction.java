/*
 * Command whose execution only asks the game canvas to refresh.
 */
package unnamed;

public final class ResetViewAction
implements Command2 {
    ResetViewAction(DialogAction dialogAction) {
    }

    public final void execute() {
        GameCanvas.refresh();
    }
}
