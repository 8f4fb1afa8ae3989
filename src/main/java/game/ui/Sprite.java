// Sprite: the base of the effects (Effect3 and the flying sprites): the members its callers use; update and its
// drawing names have plain bodies for the subclasses to fill
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class Sprite {
    public static int[] heights;
    public static int[] widths;
    public int baseX;
    public int baseY;
    public short code;
    public boolean expired;
    public int frame;
    public boolean landed;
    public int layer;
    public int posX;
    public int posY;
    public int startSpeed;
    public int targetX;
    public int targetY;
    public Sprite(int a0, int a1, int a2) {
    }
    public Sprite() {
    }
    public static boolean isDigit(char a0) {
        return false;
    }
    // effects draw themselves under several names (paint, draw, render, drawFrame): each name hands on to the next,
    // so the one a subclass writes is the one drawn
    public void paint(javax.microedition.lcdui.Graphics a0) {
        draw(a0);
    }
    public void draw(javax.microedition.lcdui.Graphics a0) {
        render(a0);
    }
    public void render(javax.microedition.lcdui.Graphics a0) {
        drawFrame(a0);
    }
    public void drawFrame(javax.microedition.lcdui.Graphics a0) {
    }
    public void update() {
    }
}
