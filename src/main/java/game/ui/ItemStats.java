// ItemStats: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class ItemStats {
    public int life;
    public int offsetX;
    public int offsetY;
    public int velY;
    public int width;
    public ItemStats(int a0, int a1) {
    }
    public ItemStats() {
    }
}
