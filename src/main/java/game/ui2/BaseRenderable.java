package game.ui2;

import javax.microedition.lcdui.Graphics;

// The base of the drawn shots and hits (Projectile, BattleUnit, Missile): each draws itself and takes a state.
public class BaseRenderable {
    public void paint(Graphics a0) {}
    public void setState(int a0) {}
}
