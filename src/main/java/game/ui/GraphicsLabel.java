/*
 * Holds two shared static int arrays, offsets and texts, which are null until assigned.
 */
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class GraphicsLabel {
    public static int[] offsets;
    public static int[] texts;
}
