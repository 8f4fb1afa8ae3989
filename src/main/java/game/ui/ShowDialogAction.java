/*
 * Opens a choice dialog over the menu's labels and passes two reset actions that each hold this
 * action.
 */
package game.ui;

public final class ShowDialogAction implements Command2 {

    final MenuScreen2 level;

    ShowDialogAction(MenuScreen2 level) {
        this.level = level;
    }

    public final void execute() {
        MainCanvas.showChoiceDialog(Strings.lookup(""), level.labels,
                new ResetAction9(this), new ResetAction11(this));
    }
}
