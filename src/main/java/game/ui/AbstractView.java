package game.ui;

import javax.microedition.lcdui.Graphics;

/** Base for views that take entries, a selection and paint themselves. */
public abstract class AbstractView {
	public boolean selected;

	public abstract void addEntry(int x, int y, int w, int h,
	byte padding, Mover mover, Mover ecl);

	public abstract void select(int index);

	public abstract void execute();

	public abstract void paint(Graphics g);
}
