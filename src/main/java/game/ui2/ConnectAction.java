/*
 * Opens an options menu titled with a decoded string and filled with the stored screen's labels,
 * with one reset action and one exit action that both hold this action.
 */
package game.ui2;

public final class ConnectAction implements Action {

    final ItemMenuScreen level;

    ConnectAction(ItemMenuScreen level3Screen) {
        this.level = level3Screen;

    }

    public final void execute() {
        GameCanvas.showOptionsMenu(Strings.decode(""),
                this.level.labels,
                new ResetAction7(this),
                new ExitAction5(this));
    }
}
