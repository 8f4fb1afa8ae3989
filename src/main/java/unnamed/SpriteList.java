package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SpriteList extends Vector {

    public static SpriteList mainList;
    public static SpriteList effectList;

    static {
        Loader.init(76);
        cinitclone();
    }

    public static void cinitclone() {
        mainList = new SpriteList();
        effectList = new SpriteList();
    }

    public final void updateAll() {
        for (int i = size() - 1; i >= 0; i--) {
            Sprite3 s;
            if ((s = (Sprite3) elementAt(i)) != null) {
                s.step();
                if (s.finished) {
                    removeElementAt(i);
                }
            }
        }
    }

    public final void paintAll(Graphics g) {
        for (int i = 0; i < size(); i++) {
            Sprite3 s;
            if ((s = (Sprite3) elementAt(i)) != null) {
                s.paint(g);
            }
        }
    }

    public static void addEffect(int type, int data, int stage) {
        effectList.addElement(new Sprite3(type, data, stage));
    }

    public static void addEffect(Sprite3 s) {
        effectList.addElement(s);
    }

    public static void addSprite(int type, int data, int stage) {
        mainList.addElement(new Sprite3(type, data, stage));
    }

    public static void addSprite(Sprite3 s) {
        mainList.addElement(s);
    }

    public static void clears() {
        mainList = null;
        effectList = null;
    }
   // the world's per-frame step of its effects
   protected void update() {
      updateAll();
   }
}
