// GameMap: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class GameMap {
    public static boolean isBlocked(int a0, short a1, int a2) {
        return false;
    }
    public static boolean isBlocked(short a0, int a1, int a2) {
        return false;
    }
}
