/*
 * Each instance shares one static array of thirty names, loaded from the record store when the
 * class loads and written back in full after every change. The list and menu views build fresh
 * instances whose mode is a command code or the index of the row they show, so picking a row lands
 * in execute's last branch. Mode 2004 runs this object's own thread, which keeps going while the
 * shared running flag holds and the play screen stays current.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

// The add-on's pick-up list for equipment pieces (twins unnamed SlotSaver, game.ui TimedAction: class 32), beside
// SlotThread's for stacks: 2000 puts the piece's name on the list, 2001 shows it, 2002 lists it (a row clears a
// name), 2003 the menu, 2004 starts the pick-up that sends 61 for each unit on the map whose name is listed
public class SlotAction extends Thread implements Action {
    private Unit2 unit;
    int mode;
    /**
     * A null entry is a free slot; clears sets the whole array to null and only cinitclone
     * rebuilds it.
     */
    private static String[] slotNames;
    private static boolean running;

    static {
        cinitclone();
    }

    public SlotAction(Unit2 unit, int mode) {
        this.unit = unit;
        this.mode = mode;
    }

    public final void execute() {
        if (this.mode == 2004) {
            // The flag and the play screen are set before start, so the thread's first screen
            // check does not stop it at once.
            running = true;
            GameCanvas.screen = GameCanvas.playScreen;
            // A Thread may be started only once, and showMenu builds a fresh instance for each
            // menu.
            this.start();
        } else if (this.mode == 2003) {
            this.showMenu();
        } else if (this.mode == 2002) {
            this.showSlots();
        } else if (this.mode == 2001) {
            // The set names are joined in array order, each followed by the separator text, and
            // free slots are skipped.
            String text = "";
            for (int i = 0; i < slotNames.length; ++i) {
                if (slotNames[i] != null) {
                    text = text + slotNames[i] + Strings.text("");
                }
            }
            GameCanvas.showDialogSafe(text);
        } else if (this.mode == 2000) {
            // A name that is already listed (exact match) is refused with a notice, so the list
            // holds no duplicates.
            String text = GameAssets.findUnitTemplate(this.unit.templateId).name;
            for (int i = 0; i < slotNames.length; ++i) {
                if (slotNames[i] != null && slotNames[i].equals(text)) {
                    GameCanvas.showDialogSafe(text + Strings.text(""));
                    return;
                }
            }
            // The lowest free slot is taken and saved; once all thirty are set, control falls
            // through to the notice.
            for (int i = 0; i < slotNames.length; ++i) {
                if (slotNames[i] == null) {
                    slotNames[i] = text;
                    this.saveSlots();
                    return;
                }
            }
            GameCanvas.showDialogSafe(Strings.text(""));
        } else {
            // Any other mode is a row index from showSlots: the name is reported, the slot freed
            // and saved, and the list redrawn.
            GameCanvas.showDialogSafe(Strings.text("") + slotNames[this.mode] + Strings.text(""));
            slotNames[this.mode] = null;
            this.saveSlots();
            this.showSlots();
        }
    }

    public void showSlots() {
        Vector list = new Vector();
        for (int i = 0; i < slotNames.length; ++i) {
            // All thirty slots get a row, with free ones under a placeholder, and each row's mode
            // is its own index.
            String label = slotNames[i] == null ? CipherWorker.decrypt("") : slotNames[i];
            list.addElement(new MenuItem(label, new SlotAction(this.unit, i)));
        }
        GameCanvas.board.setItems(list, 3);
    }

    public void showMenu() {
        Vector list = new Vector();
        list.addElement(new MenuItem(CipherWorker.decrypt(""), new SlotAction(this.unit, 2004)));
        list.addElement(new MenuItem(CipherWorker.decrypt(""), new SlotAction(this.unit, 2001)));
        list.addElement(new MenuItem(CipherWorker.decrypt(""), new SlotAction(this.unit, 2002)));
        GameCanvas.board.setItems(list, 3);
    }

    private void saveSlots() {
        for (int i = 0; i < slotNames.length; ++i) {
            // All thirty entries are written, free ones included, under the same prefix-plus-index
            // keys that cinitclone reads.
            RecordStoreHelper.writeString(Strings.text("") + i, slotNames[i]);
        }
    }

    public final void run() {
        // The index restarts at 0 after each pick-up and wraps if the list has shrunk below it.
        int index = 0;
        while (running) {
            try {
                GameCanvas.showInfo(CipherWorker.decrypt(""), true);
                if (GameCanvas.screen != GameCanvas.playScreen) {
                    running = false;
                    return;
                }
                int count = Actor.actors.size();
                if (count == 0) {
                    running = false;
                    GameCanvas.overlay = null;
                    return;
                }
                if (index >= count) {
                    index = 0;
                }
                Unit2 ground = (Unit2) Actor.actors.elementAt(index);
                String name = GameAssets.findUnitTemplate(ground.templateId).name;
                // A unit matches by substring, so a listed name of three letters matches every
                // unit name that contains them.
                if (containsAny(name, slotNames)) {
                    GameCanvas.showInfo(CipherWorker.decrypt("") + name, true);
                    // Each match sends 61 with the unit's xPos, waits 200 ms, then rescans from
                    // the start of the list.
                    PacketSender.getInstance().sendShort61(ground.xPos);
                    Thread.sleep(200L);
                    index = 0;
                } else if (++index >= count) {
                    GameCanvas.overlay = null;
                    running = false;
                    return;
                }
            } catch (Exception e) {
                // An exception skips only the current unit, and running past the end stops the
                // run.
                if (++index >= Actor.actors.size()) {
                    GameCanvas.overlay = null;
                    running = false;
                    return;
                }
            }
        }
    }

    private boolean containsAny(String text, String[] names) {
        if (text == null || names == null) {
            return false;
        }
        for (int i = 0; i < names.length; ++i) {
            // Empty names are skipped because indexOf of an empty string returns 0 and would match
            // every name.
            if (names[i] != null && names[i].length() != 0 && text.indexOf(names[i]) != -1) {
                return true;
            }
        }
        return false;
    }

    public static void cinitclone() {
        slotNames = new String[30];
        running = false;
        for (int i = 0; i < slotNames.length; ++i) {
            slotNames[i] = RecordStoreHelper.readString(Strings.key("") + i);
        }
    }

    /**
     * After this call, cinitclone must run before execute or showSlots touch slotNames again.
     */
    public static void clears() {
        slotNames = null;
        running = false;
    }
}
