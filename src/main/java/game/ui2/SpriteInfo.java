package game.ui2;

import javax.microedition.lcdui.Image;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class SpriteInfo {
    public short flags;
    public Image image;
    public int offsetY;
}
