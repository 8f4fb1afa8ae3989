package game.ui2;

import javax.microedition.lcdui.Graphics;

/**
 * Base class for objects with update and draw hooks; subclasses override the ones they need.
 */
public class Renderable {

    public int layer;
    public boolean visible;
    public int priority;

    public Renderable() {
    }

    public void draw(Graphics g) {
    }

    public void update() {
    }
}
