package game.ui;

import javax.microedition.lcdui.*;

// a spark of a skill's burst (ParticleEmitter): it falls slantwise on its place, faster each step, then plays its
// landing frames over the units (the front list), as the twins' FallingSprite
public class ExplosionSprite extends Sprite {
    private ParticleEmitter emitter;
    private int angle;
    private int speed;
    public ExplosionSprite(ParticleEmitter particleEmitter, int x, int y) {
        super(x + 50, y - 10 - 150, 0);
        emitter = particleEmitter;
        targetX = x;
        targetY = y - 10;
        speed = 5 + GameAssets.randomInt(10);
        angle = GeoMath.angleOf(targetX - posX, -(targetY - posY));
    }
    public void update() {
        if (!landed) {
            posX += speed * GeoMath.cos(angle) >> 10;
            posY += -(speed * GeoMath.sin(angle)) >> 10;
            speed += 2;
            if (GeoMath.distance(posX, posY, targetX, targetY) <= 20) {
                posY = targetY;
                frame = 4;
                landed = true;
                EntityList.activeList.addElement(this);
                EntityList.queuedList.removeElement(this);
            }
        } else if (++frame >= 12) {
            expired = true;
        }
    }
    public void paint(Graphics g) {
        if (emitter.icon != null) {
            g.drawRegion(emitter.icon, 0, 15 * (frame / 3), 13, 15, 0, posX, posY, 3);
        }
    }
}
