// Util: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class Util {
    public static int abs(int a0) {
        return 0;
    }
    public static String[] split(String a0, String a1) {
        return null;
    }
}
