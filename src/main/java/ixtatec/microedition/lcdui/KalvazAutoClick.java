/*
 * Presses configured keys automatically while the owner's auto flag is set, with key codes and
 * per-key intervals parsed from the owner's text fields. The loop wakes every 30 ms; once the
 * global duration has passed since the last visit, it visits the next key in round-robin order and
 * presses and releases it only if that key's own interval has also passed.
 */
package ixtatec.microedition.lcdui;

import java.util.Vector;

/*
 * Class KalvazAutoClick
 * This class pushes a set of buttons in a time duration loop
 */
public class KalvazAutoClick implements Runnable {
    long duration, lastLoop;
    Kalvazkey[] obstacles;
    int index;
    Kalvaz owner;

    /*
     * Auto clicker loop
     */
    public void run() {
        // Each pass visits at most one key, so a full cycle over n keys takes at least n times
        // duration.
        while (owner.auto) {
            if (System.currentTimeMillis() - lastLoop >= duration) {
                if (System.currentTimeMillis() - obstacles[index].lastPressed >= obstacles[index].duration) {
                    owner.leyPressed(obstacles[index].code);
                    owner.leyReleased(obstacles[index].code);
                    obstacles[index].lastPressed = System.currentTimeMillis();
                }
                lastLoop = System.currentTimeMillis();
                index++;
                // split always returns at least one element, so the length is never zero here.
                index %= obstacles.length;
            }
            try {
                Thread.sleep(30);
            } catch (Exception ex) {
            }
        }
    }

    /*
     * Split the String object by the delimeter
     */
    public String[] split(String str, char splitChar) {
        Vector vector = new Vector();
        int index = 0;
        // For example "1:2,3:4" split on ',' gives "1:2" and "3:4"; text without the delimiter
        // gives a one-element array, and a trailing delimiter adds an empty last element.
        while ((index = str.indexOf(splitChar)) != -1) {
            vector.addElement(str.substring(0, index));
            str = str.substring(index + 1);
        }
        vector.addElement(str);
        String[] arrayChar = new String[vector.size()];
        vector.copyInto(arrayChar);
        return arrayChar;
    }

    /*
     * Constructor
     */
    public KalvazAutoClick(Kalvaz obj) {
        owner = obj;
        duration = Long.parseLong(owner.m.tfdur.getString());
        String[] keys = split(obj.m.tfkey.getString(), ',');
        obstacles = new Kalvazkey[keys.length];
        for (int i = 0; i < obstacles.length; i++) {
            String key = keys[i];
            // Each entry has the form code:seconds, and the seconds are converted to milliseconds;
            // an entry without ':' or with non-numeric parts makes the constructor throw.
            obstacles[i] = new Kalvazkey(obj, Integer.parseInt(split(key, ':')[0]), Long.parseLong(split(key, ':')[1]) * 1000);
        }
    }
}
