/*
 * Keeps 30 named slots, read from the record store when the class initialises and written back
 * after every change, and builds menus to manage them. Each menu item carries a new SlotSaver
 * whose slotIndex selects the action on execute. Code 2004 starts the object as a thread that
 * repeatedly scans GameState.units for a unit whose level label contains any slot name and sends
 * command 61 with its row index. The scan stops when a full pass finds no match, the current
 * screen changes or the unit list is empty; the shared active flag holds the loop.
 */
package unnamed;

import java.util.Vector;

public class SlotSaver
        extends Thread
        implements Command2 {

    private Unit unit;
    int slotIndex;
    /**
     * Slot names, null when empty; each is stored as a string record keyed by a prefix plus its
     * index.
     */
    private static String[] slots;
    /**
     * True while the scanning thread runs; every exit path of run sets it false.
     */
    private static boolean active;

    static {
        Loader.init(32);
        cinitclone();
    }

    SlotSaver(Unit unit, int slot) {
        this.unit = unit;
        this.slotIndex = slot;
    }

    @Override
    public final void execute() {
        // Codes 2000-2004 are menu actions; lower values are slot indices to clear.
        if (this.slotIndex == 2004) {
            SlotSaver.active = true;
            GameCanvas.currentScreen = GameCanvas.gameScreen;
            // A Thread starts only once, and showMainMenu creates a new 2004 instance each time,
            // so every pick gets its own thread.
            this.start();
            return;
        }
        if (this.slotIndex == 2003) {
            this.showMainMenu();
            return;
        }
        if (this.slotIndex == 2002) {
            this.showSlots();
            return;
        }
        if (this.slotIndex == 2001) {
            // Joins every non-null slot name, each followed by the same separator text.
            String info = "";
            for (int i = 0; i < SlotSaver.slots.length; ++i) {
                if (SlotSaver.slots[i] != null) {
                    info = info + SlotSaver.slots[i] + CipherTableWorker.decryptString("");
                }
            }
            GameCanvas.showMessageQuiet(info);
            return;
        }
        if (this.slotIndex == 2000) {
            // Adds the current unit's level label to the first empty slot unless some slot already
            // holds it; with all 30 taken a message is shown.
            String name = GameResources.findLevel(this.unit.levelId).label;
            for (int i = 0; i < SlotSaver.slots.length; ++i) {
                if (SlotSaver.slots[i] != null && SlotSaver.slots[i].equals(name)) {
                    GameCanvas.showMessageQuiet(name + CipherTableWorker.decryptString(""));
                    return;
                }
            }
            for (int i = 0; i < SlotSaver.slots.length; ++i) {
                if (SlotSaver.slots[i] == null) {
                    SlotSaver.slots[i] = name;
                    this.saveAll();
                    return;
                }
            }
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            return;
        }
        if (this.slotIndex < 2000) {
            // Shows the cleared name, empties the slot, saves, and redraws the list so the entry
            // shows the empty label.
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString("") + SlotSaver.slots[this.slotIndex] + CipherTableWorker.decryptString(""));
            SlotSaver.slots[this.slotIndex] = null;
            this.saveAll();
            this.showSlots();
            return;
        }
    }

    public void showSlots() {
        Vector<MenuItem> items = new Vector<MenuItem>();
        for (int i = 0; i < SlotSaver.slots.length; ++i) {
            String label = SlotSaver.slots[i] == null ? Messages.get("") : SlotSaver.slots[i];
            items.addElement(new MenuItem(label, new SlotSaver(this.unit, i)));
        }
        GameCanvas.musicPlayer.setItems(items, 3);
    }

    public void showMainMenu() {
        Vector<MenuItem> items = new Vector<MenuItem>();
        items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SlotSaver(this.unit, 2004)));
        items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SlotSaver(this.unit, 2001)));
        items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SlotSaver(this.unit, 2002)));
        GameCanvas.musicPlayer.setItems(items, 3);
    }

    private void saveAll() {
        for (int i = 0; i < SlotSaver.slots.length; ++i) {
            // Writes all 30 entries, not only the changed one.
            RecordStoreUtil.writeString(Messages.get("") + i, SlotSaver.slots[i]);
        }
    }

    @Override
    public final void run() {
        // Index into GameState.units; it restarts at 0 after each match so the scan begins from
        // the front again.
        int loopCount = 0;
        while (SlotSaver.active) {
            try {
                GameCanvas.showHelp(KeyScheduleThread.decrypt(""), true);
                if (GameCanvas.currentScreen != GameCanvas.gameScreen) {
                    SlotSaver.active = false;
                    break;
                }
                int unitCount = GameState.units.size();
                if (unitCount == 0) {
                    SlotSaver.active = false;
                    GameCanvas.overlay = null;
                    break;
                }
                // The list can shrink between passes, so the index is pulled back into range.
                if (loopCount >= unitCount) {
                    loopCount = 0;
                }
                Unit u = (Unit) GameState.units.elementAt(loopCount);
                TowerType lvl = GameResources.findLevel(u.levelId);
                if (this.containsAny(lvl.label, SlotSaver.slots)) {
                    GameCanvas.showHelp(KeyScheduleThread.decrypt("") + lvl.label, true);
                    PacketSender.getInstance().sendShortCommand61(u.rowIndex);
                    Thread.sleep(200L);
                    loopCount = 0;
                    continue;
                }
                // A full pass with no match clears the overlay and ends the thread.
                if (++loopCount < unitCount) continue;
                GameCanvas.overlay = null;
                SlotSaver.active = false;
                break;
            }
            catch (Exception exception) {
                // An exception counts as a step past that unit, and once the index reaches the
                // list size the scan ends.
                if (++loopCount >= GameState.units.size()) {
                    GameCanvas.overlay = null;
                    SlotSaver.active = false;
                    break;
                }
            }
        }
    }

    private boolean containsAny(String text, String[] items) {
        if (text == null || items == null) {
            return false;
        }
        for (int i = 0; i < items.length; ++i) {
            String item = items[i];
            // Substring match: a slot name matches any label containing it; null and empty names
            // are skipped.
            if (item == null || item.length() == 0 || text.indexOf(item) == -1) continue;
            return true;
        }
        return false;
    }

    public static void cinitclone() {
        SlotSaver.slots = new String[30];
        SlotSaver.active = false;
        for (int i = 0; i < SlotSaver.slots.length; ++i) {
            SlotSaver.slots[i] = RecordStoreUtil.readString(KeyScheduleThread.decrypt("") + i);
        }
    }

    public static void clears() {
        // cinitclone reloads the slots from the record store after this.
        SlotSaver.slots = null;
        SlotSaver.active = false;
    }
}
