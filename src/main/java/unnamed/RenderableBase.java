/*
 * Abstract drawable with a public active flag; subclasses supply bounds setup from a mode and two
 * actors, a state setter, activation and painting.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class RenderableBase {
	public boolean active;

	public abstract void setBounds(int x, int y, int width, int height,
		byte mode, Actor first, Actor second);

	public abstract void setState(int state);

	public abstract void activate();

	public abstract void paint(Graphics graphics);
}
