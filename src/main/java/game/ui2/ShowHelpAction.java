/*
 * Shows a choice dialog whose accept action is a ConfirmResetAction.
 */
package game.ui2;

public final class ShowHelpAction implements Action {

    ShowHelpAction(GridMapScreen screen) {
    }

    public final void execute() {
        GameCanvas.showChoice(
                Strings.get(""),
                new ConfirmResetAction(this));
    }
}
