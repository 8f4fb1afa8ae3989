package game.ui2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The base of the world's short-lived effects (EffectList's layers, a sprite's sub-sprites): a position, a kind and a
// frame count; update advances it until it is finished, paint draws it. The effects name their own drawing and stepping
// paint, draw, render or paintSprite and update, execute or advance: each base method hands on to the next name, so
// whichever one an effect writes is the one that runs. The plain effect shows the kind's image for eight frames.
public class Sprite3 {
    public int depth;
    public boolean finished;
    public static int[][] frames;
    public int speed;
    public int stage;
    public int targetX;
    public int targetY;
    public int type;
    public int variant;
    public int x;
    public int y;
    // the effects that move keep their place here, and the point they start from
    public int posX;
    public int posY;
    public int anchorX;
    public int anchorY;
    public boolean arrived;
    // frame sizes of the tile and region images the effects cut their frames from
    public static int[] tileWidths;
    public static int[] tileHeights;
    public static int[] regionWidths;
    public static int[] regionHeights;
    public Sprite3() {}
    public Sprite3(int value, int value2, int value3) {
        x = value;
        y = value2;
        variant = value3;
    }
    public void advance() {
        if (++stage >= 8) {
            finished = true;
        }
    }
    public void execute() { advance(); }
    public void update() { execute(); }
    public void paint(Graphics g) { draw(g); }
    public void draw(Graphics g) { render(g); }
    public void render(Graphics g) { paintSprite(g); }
    public void paintSprite(Graphics g) {
        Image image = GameAssets.getTileImage(variant);
        if (image != null) {
            g.drawImage(image, x, y, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }
}
