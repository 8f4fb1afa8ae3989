/*
 * Loads saved item records on its own thread into the static arrays of ItemListMenu, then opens
 * that menu. The static running flag lets only the first run go ahead, and resetStatics and
 * clearStatics set it back to false. execute is empty, so loading happens only through run.
 */
package game.ui2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class RecordLoader extends Thread implements Action {

    public static boolean running;

    static {
        Loader.init(64);
        resetStatics();
    }

    @Override
    public final void execute() {
    }

    @Override
    public final void run() {
        if (running) {
            return;
        }
        if (!running) {
            running = true;
        }
        GameCanvas.beginLoading();
        String loadsv = AppState.loadsv();
        // A null save shows a dialog and ends the run without filling the arrays.
        if (loadsv == null) {
            GameCanvas.showDialogSafe(new String(new byte[]{}));
            return;
        }
        String[] lines = Fonts.split(loadsv, Strings.text(""));
        int i = lines.length;
        ItemListMenu.itemNames = new String[i];
        ItemListMenu.itemValues = new String[i];
        ItemListMenu.itemIds = new short[i];
        ItemListMenu.itemFlags = new byte[i];
        // Each line splits into name, value, id and flag. A line with fewer than four fields
        // leaves that index as null strings and zeros. A bad number leaves its field at 0, and
        // because the id is parsed first, a bad flag still keeps the parsed id.
        for (int i2 = 0; i2 < i; i2++) {
            String[] split = Fonts.split(lines[i2], Strings.text(""));
            if (split.length >= 4) {
                ItemListMenu.itemNames[i2] = split[0];
                ItemListMenu.itemValues[i2] = split[1];
                try {
                    ItemListMenu.itemIds[i2] = Short.parseShort(split[2].trim());
                    ItemListMenu.itemFlags[i2] = Byte.parseByte(split[3].trim());
                } catch (NumberFormatException e) {
                }
            }
        }
        // The arrays are written to an in-memory stream as a count byte followed by two UTF
        // strings, a short and a byte per entry. Only the count's low 8 bits are kept, and
        // writeUTF on a null name throws, which the catch prints.
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(byteStream);
        try {
            out.writeByte(ItemListMenu.itemNames.length);
            for (int i3 = 0; i3 < ItemListMenu.itemNames.length; i3++) {
                out.writeUTF(ItemListMenu.itemNames[i3]);
                out.writeUTF(ItemListMenu.itemValues[i3]);
                out.writeShort(ItemListMenu.itemIds[i3]);
                out.writeByte(ItemListMenu.itemFlags[i3]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ItemListMenu.getInstance().onEnter();
        GameCanvas.endLoading();
    }

    public static void resetStatics() {
        running = false;
    }

    public static void clearStatics() {
        running = false;
    }
}
