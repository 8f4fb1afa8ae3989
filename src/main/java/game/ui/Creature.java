/*
 * An Actor with its own combat and display values, plus four static vectors shared by every
 * instance.
 */
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class Creature extends Actor {
    /**
     * All four lists are created empty once, when the class loads, and are never replaced here.
     */
    public static java.util.Vector equipment = new java.util.Vector();
    public static java.util.Vector lootItems = new java.util.Vector();
    public static java.util.Vector members = new java.util.Vector();
    public static java.util.Vector viewItems = new java.util.Vector();
    public int bodyType;
    public int charges;
    public int critical;
    public int frameDelay;
    public boolean hasCompanion;
    public String id;
    public int range;
    public Object sprite;
}
