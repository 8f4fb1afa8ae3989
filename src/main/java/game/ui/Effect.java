package game.ui;

import javax.microedition.lcdui.Graphics;

/**
 * Base for drawable effects, in which update and draw are both empty.
 */
public class Effect {
	public int x;
	public int y;
	public boolean finished;

	public void update() {
	}

	public void draw(Graphics g) {
	}

    public int frame;
    public short spriteId;
}
