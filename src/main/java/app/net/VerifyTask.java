package app.net;

import app.crypto2.Settings;

// Started with the launcher: checks what the device's canvas offers and records it in Config
public class VerifyTask implements Runnable {
    public void run() {
        Config.pointerSupported = new Settings() {
        }.hasPointerEvents();
    }
}
