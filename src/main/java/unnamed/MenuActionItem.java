/*
 * Command whose kind code picks one of four board actions: show a one-entry menu, clear the
 * selection, toggle the sound flag and show the menu again, or mark the overlay busy and start a
 * spin wheel task. The two static flags are shared by every instance, and the static block runs
 * loader setup before setting their defaults. Each new instance also records whether the board
 * cursor is in range and uses the text of the cell under the cursor as the menu title.
 */
package unnamed;

import java.util.Vector;

public final class MenuActionItem implements Command2
{
    private BoardScreen parent;
    private int kind;

    /**
     * Recomputed from the board cursor by every constructor call.
     */
    public static boolean validRange;
    public static boolean soundEnabled;
    
    public final void execute() {
        switch (this.kind) {
            case 0: {
                this.showMenu();
                break;
            }
            case 1: {
                BoardScreen.clearSelection();
                break;
            }
            case 2: {
                MenuActionItem.soundEnabled = !MenuActionItem.soundEnabled;
                this.showMenu();
                break;
            }
            case 3: {
                GameOverlay.statusText = CipherTableWorker.decryptString("");
                GameOverlay.active = true;
                // The spin runs on its own thread, so execute returns at once.
                new Thread(new SpinWheelTask(SpinWheelScene.getInstance())).start();
                break;
            }
        }
    }
    
    public void showMenu() {
        final Vector vector;
        (vector = new Vector()).addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuActionItem(this.parent, 1)));
        GameCanvas.musicPlayer.showItems(vector, 3);
    }
    
    public boolean isValidRange() {
        // True only for cursor values 9 through 12.
        return BoardScreen.cursor > 8 && BoardScreen.cursor < 13;
    }
    
    public static void initStatics() {
        MenuActionItem.validRange = false;
        MenuActionItem.soundEnabled = true;
    }
    
    /**
     * Unlike initStatics, this leaves the sound flag off.
     */
    public static void resetStatics() {
        MenuActionItem.validRange = false;
        MenuActionItem.soundEnabled = false;
    }
    
    static {
        Loader.init(123);
        initStatics();
    }
    
    MenuActionItem(final BoardScreen parent, final int kind) {
        MenuThread.title = "";
        this.parent = parent;
        this.kind = kind;
        MenuActionItem.validRange = this.isValidRange();
        // The cursor must index a GridItem in cells or elementAt throws, leaving the title blank
        // from the step above.
        MenuThread.title = String.valueOf(((GridItem)BoardScreen.cells.elementAt(BoardScreen.cursor)).text);
    }
}
