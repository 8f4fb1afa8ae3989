// ItemStat: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class ItemStat {
    public int getDisplayValue() {
        return 0;
    }
    public int getId() {
        return 0;
    }
    public int getText(byte a0) {
        return 0;
    }
    public int getText(int a0) {
        return 0;
    }
    public int getType(boolean a0) {
        return 0;
    }
    public boolean isHidden() {
        return false;
    }
    public boolean isMarked() {
        return false;
    }
    public boolean isPercent() {
        return false;
    }
    public boolean isSpecial() {
        return false;
    }
    public int kind(boolean a0) {
        return 0;
    }
    public int value() {
        return 0;
    }
}
