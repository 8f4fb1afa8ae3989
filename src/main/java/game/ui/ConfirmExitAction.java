/*
 * Opens a menu through MainCanvas with two callbacks, a setup action and a refresh command, both
 * given this action.
 */
package game.ui;

public final class ConfirmExitAction implements Command2 {

    ConfirmExitAction(BattleScreen screen) {
    }

    public final void execute() {
        MainCanvas.showMenuWithCallbacks(CipherWorker.decrypt(""), new MenuSetupAction(this), new RefreshCommand(this));
    }
}
