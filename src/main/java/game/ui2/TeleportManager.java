/*
 * One shared static Image field, null until something assigns it.
 */
package game.ui2;

import javax.microedition.lcdui.Image;

public class TeleportManager {
    public static Image cornerImage;
}
