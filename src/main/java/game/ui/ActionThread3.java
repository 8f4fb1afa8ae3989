/*
 * Queues items into two alternative sets of static queues and later sends one set through
 * PacketSender on a background thread. Each instance pairs an item with a mode code. execute
 * dispatches on that code to flip the shared muted flag, file the item into the first or the
 * alternative set, open a follow-up two-entry menu, or start the thread. run then walks the chosen
 * set and sends each queued item's level, with an extra packet after each entry of the two-slot
 * extra queue. The queues are static, so all instances share them, and they exist only between
 * cinitclone and clears.
 */
package game.ui;

import java.util.Vector;

public class ActionThread3 extends Thread implements Command2 {

    /**
     * Action code fixed by the menu that created this instance; execute does nothing for a code it
     * has no case for.
     */
    int mode;
    private Item2 unit;
    /**
     * Indexed by the template's slot number, with 20 entries from cinitclone; a later item with
     * the same slot replaces the earlier one. The Alt arrays mirror these arrays for the second
     * set.
     */
    public static Item2[] smallQueue;
    public static Item2[] smallAltQueue;
    /**
     * Filled in order by items whose template slot is 8; once both entries are taken, further such
     * items are not stored.
     */
    public static Item2[] extraQueue;
    public static Item2[] extraAltQueue;
    int spareIndex;
    /**
     * Flipped by mode 1996, shared by all instances, and reset to false by both cinitclone and
     * clears.
     */
    public static boolean muted;

    static {
        Bootstrap.init(44);
        cinitclone();
    }

    ActionThread3(Item2 unit, int mode) {
        this.unit = unit;
        this.mode = mode;
    }

    public void buildFirstMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem2(CipherWorker.decrypt(""), new ActionThread3(this.unit, 1996)));
        vector.addElement(new MenuItem2(CipherWorker.decrypt(""), new ActionThread3(this.unit, 1995)));
        MainCanvas.loader.showMenuItems(vector, 3);
    }

    public void buildSecondMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem2(Strings.decode(""), new ActionThread3(this.unit, 1997)));
        vector.addElement(new MenuItem2(Strings.decode(""), new ActionThread3(this.unit, 1998)));
        MainCanvas.loader.showMenuItems(vector, 3);
    }

    public void buildThirdMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem2(CipherWorker.decrypt(""), new ActionThread3(this.unit, 2146)));
        vector.addElement(new MenuItem2(CipherWorker.decrypt(""), new ActionThread3(this.unit, 2147)));
        MainCanvas.loader.showMenuItems(vector, 3);
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 1996:
                muted = !muted;
                return;
            case 1997:
                placeInSlot();
                return;
            case 1998:
                placeInAltSlot();
                return;
            case 1999:
                buildSecondMenu();
                return;
            case 2000:
                buildThirdMenu();
                return;
            case 2146:
            case 2147:
                // A Thread can be started only once, so the menus build a fresh instance for every
                // entry rather than reusing this one; run executes on the new thread.
                start();
                return;
            default:
                return;
        }
    }

    // Sends the queued items of the chosen set (2146: first set, otherwise the alternative set)
    @Override
    public final void run() {
        // The screen is switched before any sending, so the battle screen is shown even when every
        // queue is empty.
        MainCanvas.currentScreen = MainCanvas.battleScreen;
        if (this.mode == 2146) {
            for (int i = 0; i < smallQueue.length; i++) {
                if (smallQueue[i] != null) {
                    PacketSender.getInstance().sendShort29(smallQueue[i].level);
                }
            }
            // Each filled extra entry is followed by a second packet whose last argument is that
            // entry's index, 0 or 1.
            if (extraQueue[0] != null) {
                PacketSender.getInstance().sendShort29(extraQueue[0].level);
                PacketSender.getInstance().sendIntByteInt(-507, (byte) 0, 0);
            }
            if (extraQueue[1] != null) {
                PacketSender.getInstance().sendShort29(extraQueue[1].level);
                PacketSender.getInstance().sendIntByteInt(-507, (byte) 0, 1);
                return;
            }
            return;
        }
        for (int i2 = 0; i2 < smallAltQueue.length; i2++) {
            if (smallAltQueue[i2] != null) {
                PacketSender.getInstance().sendShort29(smallAltQueue[i2].level);
            }
        }
        if (extraAltQueue[0] != null) {
            PacketSender.getInstance().sendShort29(extraAltQueue[0].level);
            PacketSender.getInstance().sendIntByteInt(-507, (byte) 0, 0);
        }
        if (extraAltQueue[1] != null) {
            PacketSender.getInstance().sendShort29(extraAltQueue[1].level);
            PacketSender.getInstance().sendIntByteInt(-507, (byte) 0, 1);
        }
    }

    private void placeInSlot() {
        try {
            String str = "";
            // A missing template, or a slot outside 0 to 19, throws here or at the store below;
            // the catch only prints the exception and leaves the queues unchanged.
            short s = GameAssets.findTemplate(this.unit.templateId).slot;
            // Slot 8 items never reach smallQueue[8]; they take the first free extra entry
            // instead.
            if (s == 8) {
                for (int i = 0; i < extraQueue.length; i++) {
                    if (extraQueue[i] == null) {
                        extraQueue[i] = this.unit;
                        return;
                    }
                }
                return;
            }
            smallQueue[s] = this.unit;
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    private void placeInAltSlot() {
        try {
            String str = "";
            short s = GameAssets.findTemplate(this.unit.templateId).slot;
            if (s == 8) {
                for (int i = 0; i < extraAltQueue.length; i++) {
                    if (extraAltQueue[i] == null) {
                        extraAltQueue[i] = this.unit;
                        return;
                    }
                }
                return;
            }
            smallAltQueue[s] = this.unit;
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public static void cinitclone() {
        // Must run before items are placed or sent; after clears the arrays are null, and run
        // would throw NullPointerException.
        smallQueue = new Item2[20];
        smallAltQueue = new Item2[20];
        extraQueue = new Item2[2];
        extraAltQueue = new Item2[2];
        muted = false;
    }

    public static void clears() {
        smallQueue = null;
        smallAltQueue = null;
        extraQueue = null;
        extraAltQueue = null;
        muted = false;
    }
}
