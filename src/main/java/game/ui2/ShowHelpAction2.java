/*
 * Opens a dialog with text looked up from StringTable; the screen argument is not kept.
 */
package game.ui2;

public final class ShowHelpAction2 implements Action {

    ShowHelpAction2(Screen screen) {
        // screen reference is ignored
    }

    @Override
    public final void execute() {
        GameCanvas.showDialog(StringTable.text(""));
    }
}
