package app.sms;

import app.crypto2.ChildApp;
import app.crypto2.DisplayManager;
import game.ui2.ChatPanel;
import game.ui2.GameCanvas;
import game.ui2.MenuScreen;
import game.ui2.NetUtil;
import game.ui2.Strings;

// game.ui2's child app in the launcher: starts the canvas, its screens, its loop and the title map with the server list
public class MainMidlet extends ChildApp {
    public static MainMidlet instance;
    // client strings sent at login (hidden in this build)
    public static String title, secondaryConfig, primaryConfig, version, label, emptyText;

    public MainMidlet() {
        instance = this;
        title = Strings.get("");
        secondaryConfig = Strings.get("");
        primaryConfig = Strings.get("");
        version = Strings.get("");
        label = Strings.get("");
        emptyText = Strings.get("");
    }

    protected void startApp() {
        if (GameCanvas.instance != null) {
            showDisplay();
            return;
        }
        if (GameCanvas.keysPressed == null) {
            GameCanvas.cinitclone();
        }
        GameCanvas canvas = new GameCanvas();
        DisplayManager.getInstance(this).setScreen(canvas);
        // the size a device reports once the canvas is full screen: centres and the touch pad follow from it
        canvas.sizeChanged(canvas.getWidth(), canvas.getHeight());
        canvas.initScreens();
        canvas.startLoop();
        GameCanvas.menu.action.execute();
        GameCanvas.loading = false;
    }

    protected void pauseApp() {
    }

    // stops the loop and clears the canvas's state, so that a new start begins afresh
    protected void destroyApp(boolean unconditional) {
        GameCanvas.clears();
        // the panels that keep one instance (the chat's tabs and lines, the menu) start afresh too
        ChatPanel.clears();
        MenuScreen.clears();
        instance = null;
    }

    public void refresh() {
        showDisplay();
    }

    // the body of a URL (rewritten by the launcher's URL list) as text, or null when it can't be read
    public static String fetchUrl(String url) {
        return NetUtil.fetchText(url);
    }
}
