// AppState: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class AppState {
    public static boolean active;
    public static String lastMessage;
    public static String line1Text;
    public static String line2Text;
    public static String line3Text;
    public static String line4Text;
    public static boolean showingHints;
    public static String statusText;
    public static void complete() {
    }
    public static void finish() {
    }
    public static void refresh() {
    }
}
