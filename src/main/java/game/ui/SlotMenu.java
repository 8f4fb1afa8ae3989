/*
 * Keeps ten slots, each with a name and a value string, stored in SaveStore under a key prefix
 * plus the slot index. The mode chosen at construction decides what execute does. Modes 0–9 start
 * this thread, which launches a SplashTask for that slot. Modes 10–19 prompt for a name and 20–29
 * save it, then 30–39 prompt for and save the value. Modes 1998 and 1999 show the two menus. The
 * static arrays are shared by every instance.
 */
package game.ui;

import java.util.Vector;

public class SlotMenu extends Thread implements Command2 {
    int mode;
    public static String[] slotNames;
    public static String[] slotValues;

    static {
        Bootstrap.init(38);
        cinitclone();
    }

    /**
     * Every instance reloads both arrays from storage, so building a menu of ten items reads
     * storage for each one.
     */
    SlotMenu(int v) {
        this.mode = v;
        this.loadNames();
        this.loadValues();
    }

    public void loadNames() {
        String keyPrefix = Strings.get("");

        for(int i = 0; i < slotNames.length; ++i) {
            String stored;
            // Only empty entries are filled, so names already held in memory win over stored ones.
            if((stored = SaveStore.readString(keyPrefix + i)) != null && slotNames[i] == null) {
                slotNames[i] = stored;
            }
        }

    }

    public void loadValues() {
        String keyPrefix = CipherWorker.decrypt("");

        // Bounded by slotNames.length; both arrays have 10 entries after cinitclone.
        for(int i = 0; i < slotNames.length; ++i) {
            String stored;
            if((stored = SaveStore.readString(keyPrefix + i)) != null && slotValues[i] == null) {
                slotValues[i] = stored;
            }
        }

    }

    public void showSlots() {
        Vector items = new Vector();

        for(int i = 0; i < slotNames.length; ++i) {
            String label;
            // A null or empty name gets a default label.
            if((label = slotNames[i]) == null || label.equals("")) {
                label = CipherWorker.decrypt("");
            }

            // Choosing slot i builds a SlotMenu with mode i, which starts the launch thread.
            items.addElement(new MenuItem2(label, new SlotMenu(i)));
        }

        // The extra entry uses mode 1998 and opens the value-editing menu.
        items.addElement(new MenuItem2(CipherWorker.decrypt(""), new SlotMenu(1998)));
        MainCanvas.loader.showMenu(items, 0);
    }

    public void showValues() {
        Vector items = new Vector();

        for(int i = 0; i < slotNames.length; ++i) {
            String label;
            if((label = slotNames[i]) == null || label.equals("")) {
                label = Labels.get("");
            }

            // Mode i + 10 opens the name prompt for slot i.
            items.addElement(new MenuItem2(label + Labels.get(""), new SlotMenu(i + 10)));
        }

        MainCanvas.loader.showMenu(items, 0);
    }

    public final void execute() {
        switch(this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                this.start();
                return;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                this.showNameInput();
                return;
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
                try {
                    // For mode 23 the key ends in 3, the name is stored in slot 3, and the mode
                    // becomes 33 for the value prompt.
                    String key = Strings.get("") + (this.mode - 20);
                    String input;
                    if((input = MainCanvas.mapScreen.textField.getText()) != null) {
                        SaveStore.writeString(key, input);
                        slotNames[this.mode - 20] = input;
                        this.mode += 10;
                        this.showValueInput();
                    }

                    return;
                } catch (Exception e) {
                    MainCanvas.showTextIfAllowed(Strings.get(""));
                }
                // no return here: execution continues into the value-saving cases
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
                try {
                    String key = Strings.get("") + (this.mode - 30);
                    String input;
                    if((input = MainCanvas.mapScreen.textField.getText()) != null) {
                        SaveStore.writeString(key, input);
                        slotValues[this.mode - 30] = input;
                        // Clearing activeLayer closes the input prompt before the value menu is
                        // shown.
                        MainCanvas.activeLayer = null;
                        this.showValues();
                    }
                } catch (Exception e) {
                    MainCanvas.showTextIfAllowed(Strings.get(""));
                }
            // Modes 30–39 drop through to here and return; any mode not listed does nothing.
            default:
                return;
            case 1998:
                this.showValues();
                break;
            case 1999:
                this.showSlots();
        }

    }

    /**
     * Only modes 0–9 reach start, and both the slot's name and value must be non-null for the
     * lower-casing to work.
     */
    public final void run() {
        (new Thread(new SplashTask(MainCanvas.gameScene, slotNames[this.mode].toLowerCase().trim(), slotValues[this.mode].toLowerCase().trim()))).start();
        MainCanvas.showWarning(Labels.get(""), true);
    }

    public void showNameInput() {
        System.out.println(this.mode);
        // The confirm command gets mode + 10, so a prompt opened with mode 12 is saved by mode 22.
        // Making the map screen the active layer routes input to it.
        MainCanvas.mapScreen.showInput(Strings.get(""), new SlotMenu(this.mode + 10), 1, 24, true);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }

    public void showValueInput() {
        System.out.println(this.mode);
        // Called after execute has already moved the mode into 30–39, so the confirm command saves
        // the value directly.
        MainCanvas.mapScreen.showInput(Labels.get(""), new SlotMenu(this.mode), 1, 24, true);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }

    /**
     * Allocates the two 10-entry arrays; the static initializer calls it after Bootstrap.init(38).
     */
    public static void cinitclone() {
        slotNames = new String[10];
        slotValues = new String[10];
    }

    /**
     * After this call, any method that indexes the arrays throws until cinitclone runs again.
     */
    public static void clears() {
        slotNames = null;
        slotValues = null;
    }
}
