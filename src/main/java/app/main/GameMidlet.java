package app.main;

import app.crypto2.ChildApp;
import app.crypto2.DisplayManager;
import game.ui.GameUtil;
import game.ui.ItemListScreen;
import game.ui.MainCanvas;
import game.ui.MapLoader;

// The launcher's child app for game.ui: starts the canvas, its screens and loop, then the server list over the title map
public class GameMidlet extends ChildApp {
    public static GameMidlet instance;
    public ChildApp midlet;
    public static String statusText = "";
    public static String resourceTextOne = "";
    public static String resourceTextTwo = "";
    public static String footerText = "";
    public static String titleText = "";
    public static String infoText = "";

    public GameMidlet() {
        instance = this;
        midlet = this;
    }

    protected void startApp() {
        MainCanvas canvas = new MainCanvas();
        DisplayManager.getInstance(this).setScreen(canvas);
        // the host calls sizeChanged only when the size changes: the canvas takes its size here
        canvas.sizeChanged(canvas.getWidth(), canvas.getHeight());
        canvas.createScreens();
        canvas.ensureStarted();
        MapLoader.load(0, null);
        ItemListScreen.getInstance().show();
        MainCanvas.loading = false;
    }

    protected void pauseApp() {
    }

    // stops the frame loop and resets the canvas's statics, so that a later start begins anew
    protected void destroyApp(boolean unconditional) {
        MainCanvas.clears();
        MainCanvas.cinitclone();
    }

    public void refresh() {
        showDisplay();
    }

    public static String fetchBody(String url) {
        return GameUtil.httpGet(url);
    }
}
