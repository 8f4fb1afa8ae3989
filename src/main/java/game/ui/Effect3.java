// Effect3: the base of the moving effects (sparks, shots, trails); each steps itself under update, execute or run
// (Sprite hands one on to the next)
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
    // a plain effect of a kind at a place (MenuScreen3, AttackSprite): drawn and stepped as Sprite's plain one
    public Effect3(int x, int y, int kind) {
        super(x, y, kind);
        this.x = x;
        this.y = y;
        this.kind = kind;
    }
    public Effect3() {
    }
}
