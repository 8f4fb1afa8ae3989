// Dictionary: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class Dictionary {
    public static String readString(String a0) {
        return "";
    }
    public static void saveTable() {
    }
    public static void writeString(String a0, String a1) {
    }
}
