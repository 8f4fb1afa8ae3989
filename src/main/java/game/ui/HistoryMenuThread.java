/*
 * Keeps up to thirty saved item names in a static array, read from storage when the class loads
 * and written back slot by slot after each change. Each instance is a menu action, and its command
 * chooses the branch: below 2000 it clears that slot, 2000 adds a name, 2001 lists the names, 2002
 * and 2003 build menus of new instances, and 2004 starts the thread. The menus and the thread
 * share savedNames and the static running flag. run keeps looping only while running is true and
 * the battle screen stays current.
 */
package game.ui;

import java.util.Vector;

// The item-name list of the add-on's pick-up: the item menu's row adds an item's name (2000); the scripts' menu row
// (2003) opens start (2004), show the list (2001) and the list's slots (2002, a slot's row clears it); started, it
// picks up every item on the ground whose name holds a saved name
public class HistoryMenuThread extends Thread implements Command2 {
    private Profile item;
    int command;
    private static String[] savedNames;
    private static boolean running;

    static {
        Bootstrap.init(31);
        cinitclone();
    }

    HistoryMenuThread(Profile item, int command) {
        this.item = item;
        this.command = command;
    }

    public final void execute() {
        // running is set before start so that run enters its loop. The battle screen is made
        // current because run stops as soon as any other screen is current.
        if (this.command == 2004) {
            running = true;
            MainCanvas.currentScreen = MainCanvas.battleScreen;
            start();
        } else if (this.command == 2003) {
            showMainMenu();
        } else if (this.command == 2002) {
            showSlots();
        } else if (this.command == 2001) {
            // Empty slots are skipped, so the text holds only the filled names, each followed by
            // the same separator text.
            String text = "";
            for (int i = 0; i < savedNames.length; i++) {
                if (savedNames[i] != null) {
                    text = text + savedNames[i] + CipherWorker.decrypt("");
                }
            }
            MainCanvas.showTextIfAllowed(text);
        } else if (this.command == 2000) {
            // The name is stored rather than the code, so run matches ground items by name.
            String itemName = GameAssets.findSprite(this.item.code).name;
            for (int i = 0; i < savedNames.length; i++) {
                if (savedNames[i] != null && savedNames[i].equals(itemName)) {
                    MainCanvas.showTextIfAllowed(itemName + CipherWorker.decrypt(""));
                    return;
                }
            }
            // After the duplicate check, this takes the first empty slot. If all thirty are
            // filled, it falls through to the final message.
            for (int i = 0; i < savedNames.length; i++) {
                if (savedNames[i] == null) {
                    savedNames[i] = itemName;
                    saveNames();
                    return;
                }
            }
            MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
        } else if (this.command < 2000) {
            // A slot row clears its own index, saves all thirty slots, then rebuilds the slot list
            // so the row shows as empty.
            MainCanvas.showTextIfAllowed(CipherWorker.decrypt("") + savedNames[this.command] + CipherWorker.decrypt(""));
            savedNames[this.command] = null;
            saveNames();
            showSlots();
        }
    }

    public void showSlots() {
        Vector items = new Vector();
        for (int i = 0; i < savedNames.length; i++) {
            String name = savedNames[i] != null ? savedNames[i] : Strings.get("");
            // Each row carries a new instance whose command is the slot index, which execute
            // treats as a clear.
            items.addElement(new MenuItem(name, new HistoryMenuThread(this.item, i)));
        }
        MainCanvas.loader.showItems(items, 3);
    }

    public void showMainMenu() {
        Vector items = new Vector();
        items.addElement(new MenuItem(Labels.get(""), new HistoryMenuThread(this.item, 2004)));
        items.addElement(new MenuItem(Labels.get(""), new HistoryMenuThread(this.item, 2001)));
        items.addElement(new MenuItem(Labels.get(""), new HistoryMenuThread(this.item, 2002)));
        MainCanvas.loader.showItems(items, 3);
    }

    private void saveNames() {
        for (int i = 0; i < savedNames.length; i++) {
            // Every slot is rewritten under its numbered key, and cleared slots pass null.
            Dictionary.writeString(Strings.get("") + i, savedNames[i]);
        }
    }

    // picks up the first ground item whose name holds a saved name, again from the first, until none is left
    public final void run() {
        // scanIndex walks nearbyProfiles. After a pick-up it goes back to 0, so the next pass
        // starts again from the first ground item.
        int scanIndex = 0;
        while (running) {
            try {
                MainCanvas.showWarning(CipherWorker.decrypt(""), true);
                if (MainCanvas.currentScreen != MainCanvas.battleScreen) {
                    running = false;
                    return;
                }
                int count = BoardView.nearbyProfiles.size();
                // An empty ground list ends the run and clears the active layer.
                if (count == 0) {
                    running = false;
                    MainCanvas.activeLayer = null;
                    return;
                }
                // The list can shrink between passes, so an index past its end goes back to 0.
                if (scanIndex >= count) {
                    scanIndex = 0;
                }
                Profile ground = (Profile) BoardView.nearbyProfiles.elementAt(scanIndex);
                String name = GameAssets.findSprite(ground.code).name;
                if (containsAny(name, savedNames)) {
                    MainCanvas.showWarning(CipherWorker.decrypt("") + name, true);
                    // Sends the matched item's code, then waits 200 ms before the next pass.
                    PacketSender.getInstance().sendConditionalByte(ground.code, 0, (byte) 0);
                    Thread.sleep(200L);
                    scanIndex = 0;
                } else if (++scanIndex >= count) {
                    MainCanvas.activeLayer = null;
                    running = false;
                    return;
                }
            } catch (Exception e) {
                // Any exception, including one from the sleep, skips that item. The run ends when
                // the skipped item was the last.
                if (++scanIndex >= BoardView.nearbyProfiles.size()) {
                    MainCanvas.activeLayer = null;
                    running = false;
                    return;
                }
            }
        }
    }

    private boolean containsAny(String text, String[] keywords) {
        // Null and empty keywords are skipped, because an empty keyword would match every name
        // through indexOf. For example, saved "Sword" matches "Iron Sword".
        if (text == null || keywords == null) {
            return false;
        }
        for (int i = 0; i < keywords.length; i++) {
            if (keywords[i] != null && keywords[i].length() != 0 && text.indexOf(keywords[i]) != -1) {
                return true;
            }
        }
        return false;
    }

    public static void cinitclone() {
        // Each of the thirty slots is read back under the same numbered key that saveNames writes.
        savedNames = new String[30];
        running = false;
        for (int i = 0; i < savedNames.length; i++) {
            savedNames[i] = Dictionary.readString(Strings.get("") + i);
        }
    }

    public static void clears() {
        // After this, cinitclone must run again before any branch or menu touches savedNames.
        savedNames = null;
        running = false;
    }
}
