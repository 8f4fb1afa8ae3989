/*
 * Holds a shared static Vector, effects2, created empty when the class loads, and a static int,
 * side.
 */
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class Images {
    public static java.util.Vector effects2 = new java.util.Vector();
    public static int side;
}
