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
    public int getText(byte value) {
        return 0;
    }
    public int getText(int value) {
        return 0;
    }
    public int getType(boolean flag) {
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
    public int kind(boolean flag) {
        return 0;
    }
    public int value() {
        return 0;
    }
}
