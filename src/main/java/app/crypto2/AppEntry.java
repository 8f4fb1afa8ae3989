package app.crypto2;

import javax.microedition.lcdui.Alert;

// What DisplayManager.showAlert shows
public class AppEntry extends Alert {
    public AppEntry(String title) {
        super(title);
    }
}
