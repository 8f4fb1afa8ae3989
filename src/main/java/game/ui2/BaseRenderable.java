package game.ui2;

import javax.microedition.lcdui.Graphics;

// The base of the drawn shots and hits (Projectile, BattleUnit, Missile): each steps (execute) until it has landed
// (visible: then BattleScreen drops it), draws itself and takes a state.
public class BaseRenderable {
    public boolean visible;
    public void execute() {}
    public void paint(Graphics a0) {}
    public void setState(int a0) {}
}
