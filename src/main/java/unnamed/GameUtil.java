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
