package ixtatec.microedition.lcdui;

/*
 * Class Kalvazkey
 * One key of the auto clicker: its code, how long to wait between presses and when it was last pressed
 */
public class Kalvazkey {
    Kalvaz owner;
    public int code;
    public long duration, lastPressed;

    public Kalvazkey(Kalvaz obj, int code, long duration) {
        owner = obj;
        this.code = code;
        this.duration = duration;
    }
}
