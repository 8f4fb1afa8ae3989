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
                        throw new RuntimeException(exception.toString());
                    }
                    String input = TextPrompt.current.ask(initial);
                    if (input != null && input.trim().length() != 0) {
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
        if (this.actionId >= 50) {
            items.removeElementAt(this.actionId - 50);
            this.rebuildList();
        }
    }

    public void showMainMenu() {
        Vector<MenuItem2> vector = new Vector<MenuItem2>();
        vector.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new ItemListMenu(1)));
        if (items.size() > 0) {
            vector.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new ItemListMenu(2)));
        }
        GameCanvas.musicPlayer.showList(vector, 3);
    }

    public void showItemMenu() {
        Vector<MenuItem2> vector = new Vector<MenuItem2>();
        for (int i = 0; i < items.size(); ++i) {
            vector.addElement(new MenuItem2(ScrollListScreen.labels[i], new ItemListMenu(i + 50)));
        }
        GameCanvas.musicPlayer.showList(vector, 3);
    }

    private void rebuildList() {
        int count = items.size();
        ScrollListScreen.labels = new String[count];
        ScrollListScreen.values = new String[count];
        ScrollListScreen.codes = new short[count];
        ScrollListScreen.flags = new byte[count];
        for (int i = 0; i < count; ++i) {
            String entry = (String)items.elementAt(i);
            String[] parts = Fonts.split(entry, KeyScheduleThread.decrypt(""));
            if (parts.length >= 4) {
                try {
                    ScrollListScreen.labels[i] = parts[0];
                    ScrollListScreen.values[i] = parts[1];
                    ScrollListScreen.codes[i] = Short.parseShort(parts[2].trim());
                    ScrollListScreen.flags[i] = Byte.parseByte(parts[3].trim());
                }
                catch (NumberFormatException numberFormatException) {
                    ScrollListScreen.codes[i] = 0;
                    ScrollListScreen.flags[i] = 0;
                }
                continue;
            }
            ScrollListScreen.labels[i] = "";
            ScrollListScreen.values[i] = "";
            ScrollListScreen.codes[i] = 0;
            ScrollListScreen.flags[i] = 0;
        }
        this.saveTable();
        ScrollListScreen.getInstance().onShow();
        GameCanvas.refreshView();
    }

    private void parseItemList(String text) {
        String[] parts = Fonts.split(text, KeyScheduleThread.decrypt(""));
        for (int i = 0; i < parts.length; ++i) {
            String entry = parts[i].trim();
            if (entry.length() <= 0) continue;
            items.addElement(entry);
        }
        this.rebuildList();
    }

    private void saveTable() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeByte(ScrollListScreen.labels.length);
            for (int i = 0; i < ScrollListScreen.labels.length; ++i) {
                dataOutputStream.writeUTF(ScrollListScreen.labels[i]);
                dataOutputStream.writeUTF(ScrollListScreen.values[i]);
                dataOutputStream.writeShort(ScrollListScreen.codes[i]);
                dataOutputStream.writeByte(ScrollListScreen.flags[i]);
            }
            RecordStoreUtil.writeRecord(KeyScheduleThread.decrypt(""), byteArrayOutputStream.toByteArray());
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        finally {
            try {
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
