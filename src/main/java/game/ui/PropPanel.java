/*
 * Only static values, shared by all readers: a base point, a long counter, a next-input time, a
 * phase and a ring.
 */
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class PropPanel {
    public static int baseX;
    public static int baseY;
    public static long counter;
    public static long nextInputTime;
    public static int phase;
    public static int ring;
}
