package game.ui;

import app.crypto2.ConnectionHelper;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.HttpConnection;

public class GameUtil {

    static {
        Bootstrap.init(25);
        initCounts();
    }

    public static int slotCount;

    public static int entityCount;

    public static int screenWidth;

    public static int screenHeight;

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    // an add-on row's loop, picked again or switched off and on: runs the task on a new thread unless its last one
    // (running) is still alive, and hands back the thread that runs it
    public static Thread startOnce(Thread running, Runnable task) {
        if (running == null || !running.isAlive()) {
            (running = new Thread(task)).start();
        }
        return running;
    }

    // Reads the whole response body, one byte per char; null on I/O failure
    public static String httpGet(String url) {
        try {
            HttpConnection connection = (HttpConnection) ConnectionHelper.instance.openConnection(url);
            String method = Strings.WK("");
            // the method's name is hidden and comes back empty, which the connection refuses: it keeps its default (GET)
            if (method.length() > 0) {
                connection.setRequestMethod(method);
            }
            InputStream stream = connection.openInputStream();
            StringBuffer buffer = new StringBuffer();
            int read;

            while ((read = stream.read()) != -1) {
                buffer.append((char) read);
            }

            stream.close();
            connection.close();
            return buffer.toString();
        } catch (IOException e) {
            return null;
        }
    }

    public static void initCounts() {
        slotCount = 20;
        entityCount = MainCanvas.battleScreen.entities.size();
        screenWidth = 80;
        screenHeight = 80;
    }

    public static void clearCounts() {
        slotCount = 0;
        entityCount = 0;
        screenWidth = 0;
        screenHeight = 0;
    }
}
