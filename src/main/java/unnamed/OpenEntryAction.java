/*
 * For the BoardScreen cell under the cursor, copies its text into MenuThread.title; layer 1 opens
 * SpinWheelScene over the board's child screen with pointerAngle 90 and stopping false, other
 * layers show a message, and an out-of-range cursor does nothing.
 */
package unnamed;

public final class OpenEntryAction
        implements Command2 {

    private BoardScreen list;

    OpenEntryAction(BoardScreen scr) {
        this.list = scr;
    }

    public final void execute() {
        if (BoardScreen.cursor < BoardScreen.cells.size() && BoardScreen.cursor >= 0) {
            GridItem cell = (GridItem) BoardScreen.cells.elementAt(BoardScreen.cursor);
            MenuThread.title = cell.text;
            if (cell.layer == 1) {
                SpinWheelScene.getInstance().show();
                SpinWheelScene.getInstance().overlay = this.list.childScreen;
                SpinWheelScene.getInstance().pointerAngle = 90;
                SpinWheelScene.getInstance().stopping = false;
            } else {
                GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
            }
        }
    }
}
