package game.ui2;

import javax.microedition.lcdui.Graphics;

// The base of the drawn shots and hits (Projectile, BattleUnit, Missile): each steps (execute) until it has landed
// (visible: then BattleScreen drops it), draws itself and takes a state; abstract, as its twin unnamed RenderableBase.
public abstract class BaseRenderable {
    public boolean visible;
    public abstract void execute();
    public abstract void paint(Graphics g);
    public abstract void setState(int state);
}
