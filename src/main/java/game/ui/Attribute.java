// Attribute: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class Attribute {
    public int getDisplayValue() {
        return 0;
    }
    public int getText(int a0) {
        return 0;
    }
    public int getType(boolean a0) {
        return 0;
    }
    public boolean isFlagged() {
        return false;
    }
}
