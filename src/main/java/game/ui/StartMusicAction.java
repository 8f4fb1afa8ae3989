/*
 * Shows the canvas input box with a SendTextAction as its callback and the arguments 0, 100 and
 * false, then makes it the active layer.
 */
package game.ui;

public final class StartMusicAction implements Command2 {
    StartMusicAction(MenuScreen menu) {
    }

    public final void execute() {
        MainCanvas.input.show(Labels.decode(""), new SendTextAction(this), 0, 100, false);
        MainCanvas.activeLayer = MainCanvas.input;
    }
}
