/*
 * Command that shows a choice dialog whose action is an ExitAction2; the constructor ignores its
 * argument.
 */
package game.ui;

public final class OpenMenuAction2 implements Command2 {
    OpenMenuAction2(MenuScreen4 menuScreen) {
    }

    public final void execute() {
        MainCanvas.showChoice(CipherWorker.decrypt(""), new ExitAction2(this));
    }
}
