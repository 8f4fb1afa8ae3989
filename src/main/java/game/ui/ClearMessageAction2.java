/*
 * Command that clears MainCanvas.activeLayer; its constructor ignores the screen argument.
 */
package game.ui;

public final class ClearMessageAction2 implements Command2 {
    ClearMessageAction2(TextScrollScreen textScrollScreen) {
    }

    public final void execute() {
        MainCanvas.activeLayer = null;
    }
}
