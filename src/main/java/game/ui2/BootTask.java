/*
 * Keeps ten text slots, read from record storage when the class is first loaded, lists them in a
 * board menu and lets the user edit one through a text panel. Each instance carries a step that
 * execute dispatches on. A menu entry for slot N has step N and opens the panel. The panel's
 * confirm action has step N+10 and writes the text to both the array and storage, then rebuilds
 * the menu. Step 0 starts the thread, which sends the slots to the server.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public class BootTask extends Thread implements Action {
    public static String[] names;
    int step;

    static {
        Loader.load(7);
        // The array must exist before showMenu or run index into it.
        loadNames();
    }

    BootTask(int step) {
        this.step = step;
    }

    public void showMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(CipherWorker.decrypt(""), new BootTask(MenuScreen2.toInt(CipherWorker.decrypt("")))));
        int i = 0;
        while (i < BootTask.names.length) {
            // Empty slots get placeholder text; slot i maps to step i+1, so no slot entry uses
            // step 0.
            vector.addElement(new MenuItem(BootTask.names[i] == null ? CipherWorker.decrypt("") : BootTask.names[i], new BootTask(i + 1)));
            ++i;
        }
        GameCanvas.board.setItems(vector, 3);
    }

    public void openPanel() {
        // Adding 10 links the confirm action to this slot, e.g. step 3 confirms as step 13, which
        // stores into names[2].
        GameCanvas.shop.show(CipherWorker.decrypt(""), new BootTask(this.step + 10), 0, 30, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    // step 0 sends the stored names, 1-10 opens the input for a slot, 11-20 stores the entered text
    @Override
    public final void execute() {
        switch (this.step) {
            case 0:
                this.start();
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                this.openPanel();
                return;
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                try {
                    String v1 = GameCanvas.shop.textField.getText();
                    // A null text stores nothing and leaves the overlay in place.
                    if (v1 != null) {
                        int v0 = this.step - 11;
                        BootTask.names[v0] = v1;
                        RecordStoreHelper.writeString(Strings.decode("") + v0, v1);
                        GameCanvas.overlay = null;
                        this.showMenu();
                    }
                } catch (Exception v1_1) {
                    GameCanvas.showDialogSafe(Strings.decode(""));
                }
                return;
            case 2000:
                this.showMenu();
                return;
        }
    }

    @Override
    public final void run() {
        // Any exception ends sending silently, skipping the remaining slots.
        try {
            int v2;
            for (v2 = 0; v2 < BootTask.names.length; ++v2) {
                if (BootTask.names[v2] == null) {
                    continue;
                }
                // Each non-null slot is sent separately with type byte 7 and the player's id.
                PacketSender.getInstance().sendShortByteString(GameCanvas.instance.player.id, (byte) 7, BootTask.names[v2]);
            }
        } catch (Exception v2_1) {
        }
    }

    public static void loadNames() {
        BootTask.names = new String[10];
        int v2;
        for (v2 = 0; v2 < BootTask.names.length; ++v2) {
            // Keys missing from storage leave their slot null.
            String v0 = RecordStoreHelper.readString(StringDecoder.decode("") + v2);
            if (v0 == null) {
                continue;
            }
            BootTask.names[v2] = v0;
        }
    }

    public static void clears() {
        // loadNames must run again before showMenu or run can use the array.
        BootTask.names = null;
    }
}
