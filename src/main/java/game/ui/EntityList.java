package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EntityList extends Vector
{
    public static EntityList activeList;
    public static EntityList queuedList;

    static {
        Bootstrap.init(76);
        initStatics();
    }

    public static void initStatics() {
        EntityList.activeList = new EntityList();
        EntityList.queuedList = new EntityList();
    }

    public final void updateAll() {
        for (int i = this.size() - 1; i >= 0; --i) {
            Sprite sprite;
            if ((sprite = (Sprite)this.elementAt(i)) != null) {
                sprite.update();
                if (sprite.expired) {
                    this.removeElementAt(i);
                }
            }
        }
    }

    public final void paintAll(final Graphics graphics) {
        for (int i = 0; i < this.size(); ++i) {
            Sprite sprite;
            if ((sprite = (Sprite)this.elementAt(i)) != null) {
                sprite.paint(graphics);
            }
        }
    }

    public static void queueEffect(final int x, final int y, final int kind) {
        final Sprite sprite = new Sprite(x, y, kind);
        EntityList.queuedList.addElement(sprite);
    }

    public static void queueItem(final Sprite sprite) {
        EntityList.queuedList.addElement(sprite);
    }

    public static void addEffect(final int x, final int y, final int kind) {
        final Sprite sprite = new Sprite(x, y, kind);
        EntityList.activeList.addElement(sprite);
    }

    public static void addItem(final Sprite sprite) {
        EntityList.activeList.addElement(sprite);
    }

    public static void clearStatics() {
        EntityList.activeList = null;
        EntityList.queuedList = null;
    }
}
