package ixtatec.microedition.lcdui;

import app.crypto2.FullScreenCanvas;

/*
 * Class Kalvaz
 * The auto-click canvas: its form m holds the keys and times that KalvazAutoClick presses while auto is on
 */
public abstract class Kalvaz extends FullScreenCanvas {
    public Form m = new Form(this);
    public boolean auto;

    /*
     * A press made by the auto clicker reaches the game like the player's own
     */
    public void leyPressed(int keyCode) {
        KeyPressed(keyCode);
    }

    public void leyReleased(int keyCode) {
        KeyReleased(keyCode);
    }
}
