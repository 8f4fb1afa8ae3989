// Sprite: the base of the effects (Effect3 and the flying sprites), kept in EntityList's two lists that the play
// screen steps and draws. A plain one (EntityList.addEffect/queueEffect) shows the frames of its kind's image; the
// effects step under several names (update, execute, run) as they draw under several, each handing on to the next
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
    public Sprite(int x, int y, int kind) {
        posX = x;
        posY = y;
        code = (short) kind;
    }
    public Sprite() {
    }
    // effects draw themselves under several names (paint, draw, render, drawFrame): each name hands on to the next,
    // so the one a subclass writes is the one drawn
    public void paint(javax.microedition.lcdui.Graphics g) {
        draw(g);
    }
    public void draw(javax.microedition.lcdui.Graphics g) {
        render(g);
    }
    public void render(javax.microedition.lcdui.Graphics g) {
        drawFrame(g);
    }
    // a plain effect: its kind's image cut in frames of the kind's size (Sprite.widths/heights)
    public void drawFrame(javax.microedition.lcdui.Graphics g) {
        Image image = GameAssets.getImage(code);
        if (image != null && heights != null) {
            g.drawRegion(image, 0, frame * heights[code], widths[code], heights[code], 0, posX, posY, 3);
        }
    }
    public void update() {
        execute();
    }
    public void execute() {
        run();
    }
    // a plain effect is over after its image's last frame; the frame sizes (Sprite.widths/heights) are held nowhere
    // in the code, so without them it ends at once
    public void run() {
        Image image = GameAssets.getImage(code);
        expired = image == null || heights == null || ++frame >= image.getHeight() / heights[code];
    }
}
