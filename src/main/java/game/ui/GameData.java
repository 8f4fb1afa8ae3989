/*
 * Holds one shared static Vector, skillLists, created empty when the class loads.
 */
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class GameData {
    public static java.util.Vector skillLists = new java.util.Vector();
}
