/*
 * Dismisses the dialog by nulling GameCanvas.overlay; the menu argument is not kept.
 */
package game.ui2;

public final class ClearDialogAction implements Action {

    ClearDialogAction(MenuSelectAction menu) {
    }

    public final void execute() {
        GameCanvas.overlay = null;
    }

}
