// MenuEntry2: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class MenuEntry2 {
    public static int index;
    public String label;
    public int value;
    public MenuEntry2(short a0, String a1, int a2, byte a3) {
    }
    public MenuEntry2() {
    }
    public MenuEntry2(short a0, String a1, byte a2, byte a3) {
    }
}
