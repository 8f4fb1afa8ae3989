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
        if (loaded) {
            return;
        }
        if (!loaded) {
            loaded = true;
        }
        GameCanvas.beginLoad();
        String rawData = AppState.loadsv();
        if (rawData == null) {
            GameCanvas.showMessageQuiet(new String(new byte[]{}));
            return;
        }
        String[] rows = Fonts.split(rawData, CipherTableWorker.decryptString(""));
        int count = rows.length;
        ScrollListScreen.labels = new String[count];
        ScrollListScreen.values = new String[count];
        ScrollListScreen.codes = new short[count];
        ScrollListScreen.flags = new byte[count];
        for (int i = 0; i < count; ++i) {
            String[] fields = Fonts.split(rows[i], CipherTableWorker.decryptString(""));
            if (fields.length >= 4) {
                ScrollListScreen.labels[i] = fields[0];
                ScrollListScreen.values[i] = fields[1];
                try {
                    ScrollListScreen.codes[i] = Short.parseShort(fields[2].trim());
                    ScrollListScreen.flags[i] = Byte.parseByte(fields[3].trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            try {
                dos.writeByte(ScrollListScreen.labels.length);
                for (int i = 0; i < ScrollListScreen.labels.length; ++i) {
                    dos.writeUTF(ScrollListScreen.labels[i]);
                    dos.writeUTF(ScrollListScreen.values[i]);
                    dos.writeShort(ScrollListScreen.codes[i]);
                    dos.writeByte(ScrollListScreen.flags[i]);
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
        ScrollListScreen.getInstance().onShow();
        GameCanvas.finishLoad();
    }

    public static void initStatics() {
        loaded = false;
    }

    public static void clearState() {
        loaded = false;
    }
}
