// Sprite: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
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
    public void paint(javax.microedition.lcdui.Graphics a0) {
    }
    public void update() {
    }
}
