package game.ui;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

// The add-on's feature flags, fetched over HTTP once the server list's select is used (the twin of game.ui2
// NetworkConfig): the add-on's menus show an entry where its flag is on.
public class RemoteConfigLoader extends Thread implements Command2 {
    public static boolean[] flags;
    // a static, as its twin (unnamed GameResources.gemSheet, read by TaskWorker's twin through the screen's field, which nothing sets)
    public static int markerRegion;

    static {
        Bootstrap.init(39);
        flags = new boolean[60];
    }

    public final void execute() {
        start();
    }

    public final void run() {
        loadFlags();
    }

    // one line of parts split by the hidden separator; a part equal to the hidden "on" text turns its flag on
    public void loadFlags() {
        for (int i = 0; i < flags.length; i++) {
            flags[i] = false;
        }
        String text = GameUtil.httpGet(Strings.get("") + readResourceInt());
        if (text == null || text.indexOf(',') == -1) {
            return;
        }
        String[] parts = text.trim().split(Strings.get(""));
        for (int i = 0; i < parts.length && i < flags.length; i++) {
            flags[i] = Strings.get("").equals(parts[i].trim());
        }
    }

    // the number a resource holds, -1 when it can't be read
    public int readResourceInt() {
        try {
            InputStream stream = Object.class.getResourceAsStream(Strings.get(""));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int read;
            while ((read = stream.read()) != -1) {
                bytes.write(read);
            }
            stream.close();
            return Integer.parseInt(new String(bytes.toByteArray()).trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
