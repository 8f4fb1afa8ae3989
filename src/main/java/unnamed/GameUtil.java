package unnamed;

import java.io.IOException;

import app.crypto2.ConnectionHelper;
import java.io.InputStream;

import javax.microedition.io.HttpConnection;

public class GameUtil {
    public static int maxItems;
    public static int entityCount;
    public static int screenWidth;
    public static int screenHeight;

    static {
        LoadProgress.step(25);
        cinitclone();
    }

    public static void sleep(long time) {
        try {
            Thread.sleep(time);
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

    public static String fetchText(String address) {

        try {
            HttpConnection connection = (HttpConnection) ConnectionHelper.instance.openConnection(address);
            String method = StringDecoder.decode("");
            // the method's name is hidden and comes back empty, which the connection refuses: it keeps its default (GET)
            if (method.length() > 0) {
                connection.setRequestMethod(method);
            }
            InputStream is = connection.openInputStream();
            StringBuffer sb = new StringBuffer();

            int ch;
            while ((ch = is.read()) != -1) {
                sb.append((char) ch);
            }

            is.close();
            connection.close();
            return sb.toString();
        } catch (Exception e) {
            // an address that is no URL (every typed text is fetched: see TextPrompt) has no page either
            return null;
        }
    }

    public static void cinitclone() {
        maxItems = 20;
        entityCount = GameCanvas.gameScreen.entities.size();
        screenWidth = 80;
        screenHeight = 80;
    }

    public static void clears() {
        maxItems = 0;
        entityCount = 0;
        screenWidth = 0;
        screenHeight = 0;
    }

}
