package game.ui2;

import javax.microedition.lcdui.Graphics;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class BaseRenderable {
    public void paint(Graphics a0) {}
    public void setState(int a0) {}
}
