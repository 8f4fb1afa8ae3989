// MessageScreen: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class MessageScreen {
    public int textDirection;
    public int textOffset;
    public static int getItemId(MessageScreen a0) {
        return 0;
    }
    public static int getMode(MessageScreen a0) {
        return 0;
    }
    public static void setText(MessageScreen a0, String a1) {
    }
}
