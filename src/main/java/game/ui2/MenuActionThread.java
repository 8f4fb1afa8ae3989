/*
 * One class serves both as the actions of a three-row menu and as the thread that repeats them,
 * with each instance's mode picking what execute does. Mode 1999 builds the menu on
 * GameCanvas.board. Its rows are mode 1, which sends the entry at the owner's cursor once, mode 2,
 * which starts the repeating thread, and mode 3, which opens a number box whose confirm is mode 4
 * and sets the pause. The thread handle and the pause are static, so every instance shares them,
 * and sendEntry turns one element of the owner's rowItems into one sendRect request.
 */
package game.ui2;

import java.util.Vector;

public class MenuActionThread extends Thread implements Action {
    final ItemGridScreen2 owner;
    private int mode;
    /**
     * Pause between two sends in ms, 45 until changed; the thread uses it and the third menu row
     * shows it.
     */
    private static int delayMs = 45;
    /**
     * Handle of the repeating thread, handed to NetUtil.startOnce and replaced by what it returns.
     */
    private static Thread loop;

    public MenuActionThread(ItemGridScreen2 screen, int mode) {
        this.owner = screen;
        this.mode = mode;
    }

    public void buildMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(Strings.get(""), new MenuActionThread(this.owner, 1)));
        vector.addElement(new MenuItem(Strings.get(""), new MenuActionThread(this.owner, 2)));
        // The label is built from delayMs, which is why case 4 rebuilds the menu after a change.
        vector.addElement(new MenuItem(new StringBuffer(Strings.get("")).append(delayMs).append(Strings.get("")).toString(),
                new MenuActionThread(this.owner, 3)));
        GameCanvas.board.setItems(vector, 0);
    }

    public void execute() {
        switch (this.mode) {
            case 1:
                // The cursor is checked against the list size, so an empty list sends nothing.
                if (this.owner.cursor < this.owner.rowItems.size()) {
                    sendEntry(this.owner.cursor);
                }
                break;
            case 2:
                AppState.statusText = Strings.get("");
                // active is set before the thread starts, since run loops only while it is true.
                AppState.active = true;
                loop = NetUtil.startOnce(loop, this);
                break;
            case 3:
                GameCanvas.shop.showInput(Strings.get(""), new MenuActionThread(this.owner, 4), 1, 10, true);
                GameCanvas.overlay = GameCanvas.shop;
                break;
            case 4:
                try {
                    int value = Integer.parseInt(GameCanvas.shop.textField.getText());
                    // Only 1 to 5000 ms is accepted. A number out of range leaves the box open and
                    // the pause unchanged, and text that is not a number shows a message.
                    if (value >= 1 && value <= 5000) {
                        delayMs = value;
                        GameCanvas.overlay = null;
                        this.buildMenu();
                    }
                } catch (Exception e) {
                    GameCanvas.showDialogSafe(Strings.get(""));
                }
                break;
            case 1999:
                this.buildMenu();
                break;
        }
    }

    // the add-on's second row (as the twins game.ui OptionsThread and unnamed StatusUpdateThread): while it runs, the
    // first seven entries of the open list go to the server in turn, a pause of delayMs between two
    public void run() {
        int i = 0;
        while (AppState.active) {
            try {
                if (GameCanvas.screen != ItemGridScreen2.getInstance()) {
                    // While another screen is shown nothing is sent, and i keeps its place.
                    continue;
                }
                // The index wraps to 0 after the seventh entry or the list's end, whichever comes
                // first: with 3 rows it sends 0, 1, 2, 0 and so on.
                if (i >= 7 || i >= this.owner.rowItems.size()) {
                    i = 0;
                }
                sendEntry(i);
                i++;
                Thread.sleep((long) delayMs);
            } catch (Exception e) {
                // Any exception still waits delayMs before the next pass.
                NetUtil.sleep((long) delayMs);
            }
        }
        // Clears the status text set in case 2 once active turns false.
        AppState.statusText = "";
    }

    // an entry of the list goes to the server as SelectAction3 sends one: a unit by its slot, else a grid point
    private void sendEntry(int index) {
        // Any element that is not a Unit2 is cast to GridPoint. The last argument tells the two
        // apart: 0 with a unit's xPos, 1 with a point's posY.
        if (this.owner.rowItems.elementAt(index) instanceof Unit2) {
            PacketSender.getInstance().sendRect(0, 0, 0, ((Unit2) this.owner.rowItems.elementAt(index)).xPos, 0);
        } else {
            PacketSender.getInstance().sendRect(0, 0, 0, ((GridPoint) this.owner.rowItems.elementAt(index)).posY, 1);
        }
    }
}
