// Effect3: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class Effect3 extends Sprite {
    public static int mode;
    public int curX;
    public int curY;
    public boolean done;
    public int exitCode;
    public boolean finished;
    public int[][] frameCounts;
    public int frameIndex;
    public int kind;
    public int posX;
    public int posY;
    public short spriteId;
    public int startX;
    public int startY;
    public byte type;
    public int x;
    public int y;
    public Effect3(int a0, int a1, int a2) {
    }
    public Effect3() {
    }
    public void update() {
    }
}
