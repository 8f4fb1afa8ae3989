/*
 * Manages ten stored name and key slots and the menus that list and edit them; mode, set at
 * construction, picks what execute does. Names and keys live in static arrays that are filled from
 * record storage, with slot i stored under a decoded prefix plus i. Editing runs as a chain of new
 * instances. A slot entry with mode 10-19 opens the name input, whose submit action has mode
 * 20-29; that step saves the name and opens the key input with mode 30-39, which saves the key and
 * shows the list again. Choosing a slot in modes 0-9 starts this object as a thread that launches
 * a DelayedStarter with that slot's name and key.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public class ServerListMenu
    extends Thread
    implements Action {

    int mode;

    /**
     * Static, so every instance shares it. Index i is slot i, and cinitclone sizes it to 10.
     */
    public static String[] names;

    public static String[] keys;

    static {
        // dataCounts runs first, and cinitclone then allocates both arrays before any instance
        // exists.
        Loader.dataCounts(38);
        cinitclone();
    }

    ServerListMenu(int i) {
        mode = i;
        // Every construction reads storage again, but only into empty slots, so values already in
        // memory win.
        loadNames();
        loadKeys();
    }

    public void loadNames() {
        String s = Strings.decode("");
        for (int i = 0; i < names.length; i++) {
            // The record name is the prefix plus the index, e.g. slot 3 reads prefix + "3". A
            // missing record (null) leaves the slot unchanged.
            String s1 = RecordStoreHelper.readString(s + i);
            if (s1 != null && names[i] == null) {
                names[i] = s1;
            }
        }
    }

    public void loadKeys() {
        String s = StringTable.decode("");
        // Bounded by names.length, which matches keys.length because cinitclone allocates both
        // with 10.
        for (int i = 0; i < names.length; i++) {
            String s1 = RecordStoreHelper.readString(s + i);
            if (s1 != null && keys[i] == null) {
                keys[i] = s1;
            }
        }
    }

    public void showNames() {
        Vector vector = new Vector();
        for (int i = 0; i < names.length; i++) {
            String s = names[i];
            // Empty or unset slots show a decoded placeholder label instead.
            if (s == null || s.equals("")) {
                s = CipherWorker.decrypt("");
            }
            // Each entry carries its slot index as mode, so choosing it runs the start branch for
            // that slot.
            vector.addElement(new MenuItem(s, new ServerListMenu(i)));
        }
        // One extra entry with mode 1998 opens the editing list.
        vector.addElement(new MenuItem(CipherWorker.decrypt(""), new ServerListMenu(1998)));
        GameCanvas.board.setItems(vector, 0);
    }

    public void showKeys() {
        Vector vector = new Vector();
        for (int i = 0; i < names.length; i++) {
            String s = names[i];
            if (s == null || s.equals("")) {
                s = Strings.decode("");
            }
            // Entries use mode i + 10, which opens the name input for slot i.
            vector.addElement(new MenuItem(s + Strings.decode(""), new ServerListMenu(i + 10)));
        }
        GameCanvas.board.setItems(vector, 0);
    }

    @Override
    public final void execute() {
        // Modes 0-9 start the thread, 10-19 open name input, 20-29 save a name, 30-39 save a key,
        // and 1998 and 1999 show the lists.
        switch (mode) {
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
                // Thread.start runs run on a new thread and can succeed only once per Thread
                // object.
                start();
                break;

            case 1998:
                showKeys();
                break;

            case 1999:
                showNames();
                break;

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
                openNameInput();
                break;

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
                    String s = Strings.decode("") + (mode - 20);
                    String s1 = GameCanvas.shop.field.getText();
                    if (s1 != null) {
                        RecordStoreHelper.writeString(s, s1);
                        names[mode - 20] = s1;
                        // Moves mode from 20-29 to 30-39, so the key input built next saves into
                        // the same slot.
                        mode += 10;
                        openKeyInput();
                    }
                    // Returns whether or not text was present, so the key cases below run only
                    // when an exception was caught.
                    return;
                } catch (Exception e) {
                    GameCanvas.showDialogSafe(Strings.decode(""));
                }
                // after a failure, falls through to the key entry handling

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
                    String s = Strings.decode("") + (mode - 30);
                    String s1 = GameCanvas.shop.field.getText();
                    if (s1 != null) {
                        RecordStoreHelper.writeString(s, s1);
                        keys[mode - 30] = s1;
                        // Clearing the overlay closes the input form before the edit list is
                        // rebuilt.
                        GameCanvas.overlay = null;
                        showKeys();
                    }
                } catch (Exception e) {
                    GameCanvas.showDialogSafe(Strings.decode(""));
                }
                break;
        }
    }

    @Override
    public final void run() {
        // mode is the slot index here. Name and key are lowercased and trimmed before a separate
        // thread runs the DelayedStarter with the loader.
        new Thread(new DelayedStarter(GameCanvas.loader, names[mode].toLowerCase().trim(), keys[mode].toLowerCase().trim())).start();
        GameCanvas.showInfo(StringTable.decode(""), true);
    }

    public void openNameInput() {
        System.out.println(mode);
        // Passes mode + 10, so a slot's edit mode 10-19 becomes the name-save mode 20-29.
        GameCanvas.shop.showInput(CipherWorker.decrypt(""), new ServerListMenu(mode + 10), 1, 24, true);
        // Setting the overlay shows the input form; the key-save step clears it again.
        GameCanvas.overlay = GameCanvas.shop;
    }

    public void openKeyInput() {
        System.out.println(mode);
        GameCanvas.shop.showInput(CipherWorker.decrypt(""), new ServerListMenu(mode), 1, 24, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    public static void cinitclone() {
        names = new String[10];
        keys = new String[10];
    }

    /**
     * After this, construction and both menus need cinitclone again, because they read the arrays'
     * lengths.
     */
    public static void clears() {
        names = null;
        keys = null;
    }
}
