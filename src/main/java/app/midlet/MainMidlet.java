package app.midlet;

import app.crypto2.ChildApp;
import app.crypto2.DisplayManager;
import unnamed.CipherTableWorker;
import unnamed.Connection2;
import unnamed.CraftState;
import unnamed.GameCanvas;
import unnamed.GameResources;
import unnamed.GameUtil;
import unnamed.MapData;

// The launcher's child app for the unnamed game: starts its canvas, loads the title map, shows the server list and ends loading
public class MainMidlet extends ChildApp {
    public static MainMidlet instance;
    public static String emptyText = "";
    public String userAgent = CipherTableWorker.decryptString("");
    public String buildInfo = CipherTableWorker.decryptString("");
    public String licenseText = CipherTableWorker.decryptString("");
    public String serverUrl = CipherTableWorker.decryptString("");
    public String version = CipherTableWorker.decryptString("");

    public MainMidlet() {
        instance = this;
    }

    protected void startApp() {
        if (GameCanvas.instance == null) {
            GameCanvas canvas = new GameCanvas();
            DisplayManager.getInstance(this).setScreen(canvas);
            canvas.initScreens();
            GameResources.loadUiImages();
            // the device reports the full-screen size once the canvas is shown
            canvas.sizeChanged(canvas.getWidth(), canvas.getHeight());
            canvas.start();
            MapData.load(0, null);
            CraftState.getInstance().show();
            GameCanvas.finishLoad();
        } else {
            showDisplay();
        }
    }

    protected void pauseApp() {
    }

    // stops the frame loop and sets the canvas's statics back for the next start; the game's connection closes with it
    protected void destroyApp(boolean unconditional) {
        GameCanvas.clears();
        GameCanvas.cinitclone();
        if (Connection2.getInstance() != null) {
            Connection2.getInstance().disconnect();
        }
    }

    // re-shows the game's screen
    public void flushState() {
        showDisplay();
    }

    // the body of a page, as text, or null when it can't be read
    public static String httpGet(String url) {
        return GameUtil.fetchText(url);
    }
}
