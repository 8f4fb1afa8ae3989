package app.crypto2;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

// Stands for MIDlet inside a child app: the launcher starts it and gets it back through AppCallback
public abstract class ChildApp {
    public static MIDlet mid;

    protected abstract void startApp();

    protected abstract void pauseApp();

    protected abstract void destroyApp(boolean unconditional);

    public void start() {
        startApp();
    }

    public void showDisplay() {
        DisplayManager manager = DisplayManager.getInstance(this);
        manager.setScreen(manager.getScreen());
    }

    public final void destroy() {
        destroyApp(true);
    }

    public final void notifyDestroyed() {
        DisplayManager.callback.onScreenChanged(this);
    }

    public final void notifyPaused() {
        pauseApp();
        DisplayManager.callback.onExit();
    }

    public final void resumeRequest() {
        showDisplay();
    }

    public final boolean platformRequest(String url) throws ConnectionNotFoundException {
        return mid.platformRequest(url);
    }

    public final String getAppProperty(String key) {
        return mid.getAppProperty(key);
    }
}
