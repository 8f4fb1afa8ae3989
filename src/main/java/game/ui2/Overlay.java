package game.ui2;

import javax.microedition.lcdui.Graphics;

// What a sprite's buffs and effects are drawn through (AnimatedSprite5 is one)
public interface Overlay {
    void drawAt(Graphics g, int x, int y);
}
