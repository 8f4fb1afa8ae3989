/*
 * Static holder for one shared image, with flags and a vertical offset beside it.
 */
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class SpriteSheet4 {
    public static int flags;
    public static javax.microedition.lcdui.Image image;
    public static int offsetY;
}
