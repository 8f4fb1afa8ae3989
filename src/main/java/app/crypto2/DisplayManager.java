/*
 * Tracks screens per ChildApp over one static Display and AppCallback, both of which must be
 * assigned before any display call. getInstance keeps one manager per ChildApp in the instances
 * table. Each manager remembers the last screen it showed, so an alert with no target and item
 * focus changes can return to it. Most other methods forward directly to the shared Display.
 */
package app.crypto2;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;

public class DisplayManager {
    public static DisplayManager getInstance(ChildApp c) {
        // The constructor stores the new manager in instances, so a later call with the same
        // ChildApp returns that same manager.
        DisplayManager displayManager = (DisplayManager) DisplayManager.instances.get(c);
        if (displayManager == null) {
            displayManager = new DisplayManager(c);
        }
        return displayManager;
    }

    public int getBestImageHeight(int imageType) {
        return DisplayManager.display.getBestImageHeight(imageType);
    }

    public int getBestImageWidth(int imageType) {
        return DisplayManager.display.getBestImageWidth(imageType);
    }

    public int getColor(int colorSpecifier) {
        return DisplayManager.display.getColor(colorSpecifier);
    }

    public Displayable getScreen() {
        return this.currentScreen;
    }

    public void setScreen(Displayable s) {
        synchronized (this) {
            // Without a Display, the app is asked to exit instead of showing the screen.
            if (DisplayManager.display == null) {
                DisplayManager.callback.onExit();
            } else {
                this.currentScreen = s;
                DisplayManager.display.setCurrent(s);
            }
        }
    }

    public void showAlert(AppEntry a, Displayable s) {
        Display display = DisplayManager.display;
        // A null screen means the alert returns to the last screen shown; otherwise the given
        // screen is shown after the alert and remembered.
        if (s == null) {
            s = this.currentScreen;
        } else {
            this.currentScreen = s;
        }
        display.setCurrent(a, s);
    }

    public void showItem(Item i) {
        if (i != null) {
            try {
                DisplayManager.display.setCurrentItem(i);
                // Focusing an item can switch to the screen that holds it, so the current screen
                // is read back from the Display.
                this.currentScreen = DisplayManager.display.getCurrent();
            } catch (Throwable t) {
                DisplayManager.callback.handleError(t, this);
            }
        }
    }

    public int getAlphaLevels() {
        return DisplayManager.display.numAlphaLevels();
    }

    public int getNumColors() {
        return DisplayManager.display.numColors();
    }

    public boolean isColor() {
        return DisplayManager.display.isColor();
    }

    public boolean vibrate(int duration) {
        return DisplayManager.display.vibrate(duration);
    }

    public boolean flashBacklight(int duration) {
        return DisplayManager.display.flashBacklight(duration);
    }

    public void runLater(Runnable r) {
        // callSerially runs r later on the event thread, after pending repaints have been
        // serviced.
        DisplayManager.display.callSerially(r);
    }

    private DisplayManager(ChildApp c) {
        DisplayManager.instances.put(c, this);
    }
    private Displayable currentScreen;
    public static Display display;
    public static AppCallback callback;
    /**
     * Maps each ChildApp to its manager.
     */
    public static Hashtable instances = new Hashtable();
}
