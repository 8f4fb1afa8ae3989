/*
 * Loads saved rows in a background thread and fills the parallel arrays on CraftState. run fetches
 * the raw text, splits it into rows and then into fields, and writes each row's label, value, code
 * and flag at the same index. It then writes those arrays into an in-memory data stream, calls
 * CraftState's onShow and ends the loading state begun by beginLoad. The static loaded flag stops
 * repeat loads until initStatics or clearState resets it.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SaveLoaderThread extends Thread implements Command2 {

    public static boolean loaded;

    static {
        Loader.register(64);
        initStatics();
    }

    @Override
    public final void execute() {
    }

    @Override
    public final void run() {
        // The flag is set before loading begins, so any later run returns at once.
        if (loaded) {
            return;
        }
        if (!loaded) {
            loaded = true;
        }
        GameCanvas.beginLoad();
        String rawData = GameOverlay.loadsv();
        if (rawData == null) {
            GameCanvas.showMessageQuiet(new String(new byte[]{}));
            return;
        }
        // All four arrays are sized to the row count, so each row owns one index in each of them.
        String[] rows = Fonts.split(rawData, CipherTableWorker.decryptString(""));
        int count = rows.length;
        CraftState.labels = new String[count];
        CraftState.values = new String[count];
        CraftState.codes = new short[count];
        CraftState.flags = new byte[count];
        for (int i = 0; i < count; ++i) {
            String[] fields = Fonts.split(rows[i], CipherTableWorker.decryptString(""));
            // A row with fewer than four fields leaves a null label and value and a zero code and
            // flag.
            if (fields.length >= 4) {
                CraftState.labels[i] = fields[0];
                CraftState.values[i] = fields[1];
                // If parsing fails, the numeric slots not yet parsed stay zero while the label and
                // value already stored are kept.
                try {
                    CraftState.codes[i] = Short.parseShort(fields[2].trim());
                    CraftState.flags[i] = Byte.parseByte(fields[3].trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            try {
                // The count goes out as a single byte, then for each row its label, value, short
                // code and byte flag.
                dos.writeByte(CraftState.labels.length);
                for (int i = 0; i < CraftState.labels.length; ++i) {
                    dos.writeUTF(CraftState.labels[i]);
                    dos.writeUTF(CraftState.values[i]);
                    dos.writeShort(CraftState.codes[i]);
                    dos.writeByte(CraftState.flags[i]);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            try {
                dos.close();
            } catch (IOException ioEx) {
                ioEx.printStackTrace();
            }
        }
        CraftState.getInstance().onShow();
        GameCanvas.finishLoad();
    }

    public static void initStatics() {
        loaded = false;
    }

    public static void clearState() {
        loaded = false;
    }
}
