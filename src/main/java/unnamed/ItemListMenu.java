/*
 * Menu commands for a user-kept list of text entries, held in the static items vector. Each
 * instance has an action id: 0 opens the main menu, 1 a name input screen, 2 the entry list and 3
 * a text prompt, while ids of 50 and up delete entry id - 50. After each change, rebuildList
 * splits every entry into four parallel CraftState arrays, writes them to the record store and
 * refreshes the craft view. The static block runs cinitclone so items and lastText start non-null,
 * and clears sets them back to null.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public final class ItemListMenu
implements Command2 {
    static {
        Loader.setup(139);
        ItemListMenu.cinitclone();
    }

    ItemListMenu(int actionId) {
        this.actionId = actionId;
    }

    public final void execute() {
        switch (this.actionId) {
            case 0: {
                this.showMainMenu();
                break;
            }
            case 1: {
                new NameInputScreen().show();
                break;
            }
            case 2: {
                this.showItemMenu();
                break;
            }
            case 3: {
                try {
                    String initial;
                    try {
                        initial = new String(new byte[]{}, KeyScheduleThread.decrypt(""));
                    }
                    catch (UnsupportedEncodingException exception) {
                        // the charset's name is hidden and comes back empty: the device's own charset reads it
                        initial = new String(new byte[]{});
                    }
                    // A null or blank answer leaves the list as it was.
                    String input = TextPrompt.current.ask(initial);
                    if (input != null && input.trim().length() != 0) {
                        // A new answer replaces the whole list; it is not appended.
                        items.removeAllElements();
                        // 44 is ','
                        if (input.indexOf(44) >= 0) {
                            this.parseItemList(input);
                        } else {
                            items.addElement(input.trim());
                        }
                        this.rebuildList();
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            }
        }
        // Ids 0 to 3 never reach this branch; id 52, for example, removes items[2] and rebuilds.
        if (this.actionId >= 50) {
            items.removeElementAt(this.actionId - 50);
            this.rebuildList();
        }
    }

    public void showMainMenu() {
        Vector<MenuItem> vector = new Vector<MenuItem>();
        vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ItemListMenu(1)));
        // The entry list option appears only when at least one entry exists.
        if (items.size() > 0) {
            vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ItemListMenu(2)));
        }
        GameCanvas.musicPlayer.showList(vector, 3);
    }

    public void showItemMenu() {
        Vector<MenuItem> vector = new Vector<MenuItem>();
        for (int i = 0; i < items.size(); ++i) {
            // Entry i maps to the delete command with id i + 50 and is labelled from
            // CraftState.labels[i], so the labels must already match the current items.
            vector.addElement(new MenuItem(CraftState.labels[i], new ItemListMenu(i + 50)));
        }
        GameCanvas.musicPlayer.showList(vector, 3);
    }

    private void rebuildList() {
        int count = items.size();
        // All four arrays are replaced at the current item count, so index i in each one describes
        // items[i].
        CraftState.labels = new String[count];
        CraftState.values = new String[count];
        CraftState.codes = new short[count];
        CraftState.flags = new byte[count];
        for (int i = 0; i < count; ++i) {
            String entry = (String)items.elementAt(i);
            String[] parts = Fonts.split(entry, KeyScheduleThread.decrypt(""));
            // Entries with fewer than four parts get empty strings and zeros.
            if (parts.length >= 4) {
                try {
                    CraftState.labels[i] = parts[0];
                    CraftState.values[i] = parts[1];
                    CraftState.codes[i] = Short.parseShort(parts[2].trim());
                    CraftState.flags[i] = Byte.parseByte(parts[3].trim());
                }
                catch (NumberFormatException numberFormatException) {
                    CraftState.codes[i] = 0;
                    CraftState.flags[i] = 0;
                }
                continue;
            }
            CraftState.labels[i] = "";
            CraftState.values[i] = "";
            CraftState.codes[i] = 0;
            CraftState.flags[i] = 0;
        }
        // The table is saved first; then the craft view's onShow runs and the canvas refreshes.
        this.saveTable();
        CraftState.getInstance().onShow();
        GameCanvas.refresh();
    }

    private void parseItemList(String text) {
        String[] parts = Fonts.split(text, KeyScheduleThread.decrypt(""));
        for (int i = 0; i < parts.length; ++i) {
            String entry = parts[i].trim();
            // Blank pieces, such as the gap between two adjacent separators, are dropped.
            if (entry.length() <= 0) continue;
            items.addElement(entry);
        }
        this.rebuildList();
    }

    private void saveTable() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            // The count goes out as a single byte, followed by the label, value, code and flag of
            // each entry.
            dataOutputStream.writeByte(CraftState.labels.length);
            for (int i = 0; i < CraftState.labels.length; ++i) {
                dataOutputStream.writeUTF(CraftState.labels[i]);
                dataOutputStream.writeUTF(CraftState.values[i]);
                dataOutputStream.writeShort(CraftState.codes[i]);
                dataOutputStream.writeByte(CraftState.flags[i]);
            }
            RecordStoreUtil.writeRecord(KeyScheduleThread.decrypt(""), byteArrayOutputStream.toByteArray());
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        finally {
            try {
                // Close runs even when writing failed, and a close error is ignored.
                dataOutputStream.close();
            }
            catch (Exception exception) {}
        }
    }

    public static void cinitclone() {
        items = new Vector();
        lastText = "";
    }

    public static void clears() {
        items = null;
        lastText = null;
    }

    private int actionId;
    public static Vector items;
    public static String lastText;
}
