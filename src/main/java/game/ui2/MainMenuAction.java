/*
 * Menu actions whose int mode chooses what execute does: show the main menu, open a text form,
 * list saved entries, load entries from typed text or a fetched page, or remove one entry. All
 * instances share the static entries vector, which rebuild parses into ItemListMenu's parallel
 * arrays and writes to a record store. clears sets the statics to null, so execute fails until
 * cinitclone runs again.
 */
package game.ui2;
import app.sms.MainMidlet;

import app.secure.ui.CipherWorker;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public final class MainMenuAction implements Action {

    static {Loader.setup(139);cinitclone();}

    private int mode;
    /**
     * Raw entry strings shared by every instance; any change must be followed by rebuild to keep
     * ItemListMenu in step.
     */
    public static Vector entries;
    public static String lastInput;

    MainMenuAction(int mode) {
        super();
        this.mode = mode;
    }

    // Main menu dispatcher: acts according to mode; modes from 50 up remove a saved entry
    public final void execute() {
        // There is no default case, so modes 4 to 49 do nothing; modes of 50 and above skip the
        // switch and reach the removal below.
        switch (this.mode) {
            case 2:
                this.showSavedList();
                break;
            case 0:
                this.showMainMenu();
                break;
            case 1:
                new TextInputForm().show();
                break;
            case 3:
                try {
                    // what the entry form brought (the page fetched from the address typed) comes first
                    String response = lastInput;
                    lastInput = "";
                    if (response == null || response.trim().length() == 0) {
                        String query;
                        try {
                            query = new String(new byte[] {}, Strings.get(""));
                        } catch (UnsupportedEncodingException e) {
                            // An unsupported encoding name becomes a RuntimeException, which the
                            // surrounding catch prints.
                            throw new RuntimeException(e.toString());
                        }

                        response = MainMidlet.instance.fetchUrl(query);
                    }
                    if (response != null && response.trim().length() != 0) {
                        entries.removeAllElements();
                        // 44 is the character code of a comma; with one present the text goes
                        // through addEntries, otherwise the whole trimmed text becomes the single
                        // entry.
                        if (response.indexOf(44) >= 0) {
                            this.addEntries(response);
                        } else {
                            entries.addElement(response.trim());
                        }

                        this.rebuild();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        if (this.mode >= 50) {
            // Mode m removes element m - 50, so mode 52 removes the third entry; an index past the
            // end throws out of execute.
            entries.removeElementAt(this.mode - 50);
            this.rebuild();
        }
    }

    // Show main menu; the second option only appears when saved entries exist
    public void showMainMenu() {
        Vector menuItems = new Vector();
        menuItems.addElement(new MenuItem(Strings.get(""), new MainMenuAction(1)));
        if (entries.size() > 0) {
            menuItems.addElement(new MenuItem(Strings.get(""), new MainMenuAction(2)));
        }
        GameCanvas.board.setItems(menuItems, 3);
    }

    // Show saved entries list
    public void showSavedList() {
        Vector savedItems = new Vector();
        for (int i = 0; i < entries.size(); ++i) {
            // Labels come from itemNames, so that array must have at least as many elements as
            // entries, which rebuild keeps true.
            String label = ItemListMenu.itemNames[i];
            savedItems.addElement(new MenuItem(label, new MainMenuAction(i + 50)));
        }
        GameCanvas.board.setItems(savedItems, 3);
    }

    // Rebuild entries array from the entries vector
    private void rebuild() {
        int count = entries.size();
        // All four arrays are reallocated to the entry count, and index i in each describes entry
        // i.
        ItemListMenu.itemNames = new String[count];
        ItemListMenu.itemValues = new String[count];
        ItemListMenu.itemIds = new short[count];
        ItemListMenu.itemFlags = new byte[count];

        for (int i = 0; i < count; ++i) {
            String raw = (String) entries.elementAt(i);
            // An entry needs at least four fields: name, value, a short id and a byte flag;
            // further fields are ignored.
            String[] parts = Fonts.split(raw, CipherWorker.decrypt(""));
            if (parts.length >= 4) {
                ItemListMenu.itemNames[i] = parts[0];
                ItemListMenu.itemValues[i] = parts[1];
                try {
                    ItemListMenu.itemIds[i] = Short.parseShort(parts[2].trim());
                    ItemListMenu.itemFlags[i] = Byte.parseByte(parts[3].trim());
                } catch (NumberFormatException ignored) {
                    ItemListMenu.itemIds[i] = 0;
                    ItemListMenu.itemFlags[i] = 0;
                }
            } else {
                // Short entries still get blank values so the arrays stay aligned and saveEntries
                // never writes a null string.
                ItemListMenu.itemNames[i] = "";
                ItemListMenu.itemValues[i] = "";
                ItemListMenu.itemIds[i] = 0;
                ItemListMenu.itemFlags[i] = 0;
            }
        }

        this.saveEntries();
        ItemListMenu.getInstance().onEnter();
        GameCanvas.clearOverlay();
    }

    // Split the input and add each non-empty trimmed entry
    private void addEntries(String input) {
        String[] tokens = Fonts.split(input, Strings.get(""));
        for (int i = 0; i < tokens.length; ++i) {
            String entry = tokens[i].trim();
            // Tokens that are empty after trimming are skipped.
            if (entry.length() > 0) {
                entries.addElement(entry);
            }
        }
        this.rebuild();
    }

    // Serialize entries to RecordStore
    private void saveEntries() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        try {
            // Layout: entry count as one byte (only its low eight bits are kept), then for each
            // entry name and value as UTF, id as short and flag as byte.
            dos.writeByte(ItemListMenu.itemNames.length);
            for (int i = 0; i < ItemListMenu.itemNames.length; ++i) {
                dos.writeUTF(ItemListMenu.itemNames[i]);
                dos.writeUTF(ItemListMenu.itemValues[i]);
                dos.writeShort(ItemListMenu.itemIds[i]);
                dos.writeByte(ItemListMenu.itemFlags[i]);
            }
            RecordStoreHelper.writeRecord(CipherWorker.decrypt(""), baos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try { dos.close(); } catch (Exception ignored) {}
        }
    }

    public static void cinitclone() {
        entries = new Vector();
        lastInput = "";
    }

    public static void clears() {
        entries = null;
        lastInput = null;
    }

}
