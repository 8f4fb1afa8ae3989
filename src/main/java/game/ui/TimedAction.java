/*
 * A command whose number picks its job. 2000 saves the peer item's template name into the first
 * free one of 30 static name slots, 2001 shows the saved names, 2002 lists the slots, and 2003
 * shows a three-entry menu. 2004 starts this object as a scanning thread, and a number below 2000
 * clears that slot. Slots are loaded from Dictionary in cinitclone and written back by saveNames
 * after each change.
 */
package game.ui;

import java.util.Vector;

public class TimedAction extends Thread implements Command2 {
    private Item2 peerItem;
    int command;
    private static boolean runningAutomation;
    private static String[] savedNames;

    TimedAction(Item2 item, int id) {
        this.peerItem = item;
        this.command = id;
    }

    @Override
    public final void execute() {
        if (this.command == 2004) {
            // The flag and the battle screen are set before start because run ends at once if
            // either is missing; since a Thread starts only once, the menu builds a fresh instance
            // each time.
            runningAutomation = true;
            MainCanvas.currentScreen = MainCanvas.battleScreen;
            start();
        } else if (this.command == 2003) {
            showMainMenu();
        } else if (this.command == 2002) {
            showSlots();
        } else if (this.command == 2001) {
            String text = "";
            for (int i = 0; i < savedNames.length; i++) {
                if (savedNames[i] != null) {
                    // Each non-null name is followed by the same separator text, and empty slots
                    // are skipped.
                    text = text + savedNames[i] + CipherWorker.decrypt("");
                }
            }
            MainCanvas.showTextIfAllowed(text);
        } else if (this.command == 2000) {
            String itemName = GameAssets.findTemplate(this.peerItem.templateId).name;
            // A name already saved is reported and not stored twice; otherwise it takes the first
            // empty slot and all slots are written, and with all 30 full only a message is shown.
            for (int i = 0; i < savedNames.length; i++) {
                if (savedNames[i] != null && savedNames[i].equals(itemName)) {
                    MainCanvas.showTextIfAllowed(itemName + CipherWorker.decrypt(""));
                    return;
                }
            }
            for (int i = 0; i < savedNames.length; i++) {
                if (savedNames[i] == null) {
                    savedNames[i] = itemName;
                    saveNames();
                    return;
                }
            }
            MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
        } else if (this.command < 2000) {
            // Shows the removed name, clears the slot, saves, then reopens the slot list so the
            // change appears.
            MainCanvas.showTextIfAllowed(CipherWorker.decrypt("") + savedNames[this.command] + CipherWorker.decrypt(""));
            savedNames[this.command] = null;
            saveNames();
            showSlots();
        }
    }

    public void showSlots() {
        Vector items = new Vector();
        for (int i = 0; i < savedNames.length; i++) {
            // Empty slots show a placeholder label, and each entry's command is its slot index, so
            // choosing one clears that slot.
            String name = savedNames[i] != null ? savedNames[i] : Strings.get("");
            items.addElement(new MenuItem(name, new TimedAction(this.peerItem, i)));
        }
        MainCanvas.loader.showItems(items, 3);
    }

    public void showMainMenu() {
        Vector items = new Vector();
        // The three entries run 2004 (scan), 2001 (show names) and 2002 (slot list).
        items.addElement(new MenuItem(Labels.get(""), new TimedAction(this.peerItem, 2004)));
        items.addElement(new MenuItem(Labels.get(""), new TimedAction(this.peerItem, 2001)));
        items.addElement(new MenuItem(Labels.get(""), new TimedAction(this.peerItem, 2002)));
        MainCanvas.loader.showItems(items, 3);
    }

    private void saveNames() {
        for (int i = 0; i < savedNames.length; i++) {
            // Keys are a fixed prefix plus the slot index, the same keys cinitclone reads.
            Dictionary.writeString(Strings.get("") + i, savedNames[i]);
        }
    }

    // Cycles through the actors and sends a request for each one whose name contains a saved entry.
    @Override
    public final void run() {
        // A match sends the actor's level, waits 200 ms and restarts the scan from 0, so an actor
        // still listed is matched again on the next pass. A full pass without a match, an empty
        // list or leaving the battle screen clears activeLayer and the flag and ends the thread.
        int scanIndex = 0;
        while (runningAutomation) {
            try {
                MainCanvas.showWarning(CipherWorker.decrypt(""), true);
                if (MainCanvas.currentScreen != MainCanvas.battleScreen) {
                    runningAutomation = false;
                    return;
                }
                int itemCount = Creature.actors.size();
                if (itemCount != 0) {
                    // The list can shrink between iterations, so the index is wrapped to 0 before
                    // it is read.
                    if (scanIndex >= itemCount) {
                        scanIndex = 0;
                    }
                    Item2 item = (Item2) Creature.actors.elementAt(scanIndex);
                    StringTable info = GameAssets.findTemplate(item.templateId);
                    if (containsAny(info.name, savedNames)) {
                        MainCanvas.showWarning(CipherWorker.decrypt("") + info.name, true);
                        PacketSender.getInstance().sendShort61(item.level);
                        Thread.sleep(200L);
                        scanIndex = 0;
                    } else {
                        scanIndex++;
                        if (scanIndex >= itemCount) {
                            MainCanvas.activeLayer = null;
                            runningAutomation = false;
                            return;
                        }
                    }
                } else {
                    runningAutomation = false;
                    MainCanvas.activeLayer = null;
                    return;
                }
            } catch (Exception e) {
                // Any exception skips the current actor, and running off the end stops the thread
                // as above.
                if (++scanIndex >= Creature.actors.size()) {
                    MainCanvas.activeLayer = null;
                    runningAutomation = false;
                    return;
                }
            }
        }
    }

    private boolean containsAny(String text, String[] keywords) {
        // Substring test that is true when any non-null, non-empty keyword occurs anywhere in
        // text; the keyword "ore" matches "Iron ore", and empty slots never match.
        if (text == null || keywords == null) {
            return false;
        }
        for (int i = 0; i < keywords.length; i++) {
            String keyword = keywords[i];
            if (keyword != null && keyword.length() != 0 && text.indexOf(keyword) != -1) {
                return true;
            }
        }
        return false;
    }

    public static void cinitclone() {
        // Called from the static block; allocates the 30 slots and fills each one from storage
        // under prefix plus index.
        savedNames = new String[30];
        runningAutomation = false;
        for (int i = 0; i < savedNames.length; i++) {
            savedNames[i] = Dictionary.readString(Strings.get("") + i);
        }
    }

    static {
        Bootstrap.init(32);
        cinitclone();
    }

    public static void clears() {
        savedNames = null;
        runningAutomation = false;
    }
}
