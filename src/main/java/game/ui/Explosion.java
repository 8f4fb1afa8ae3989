package game.ui;

import javax.microedition.lcdui.*;

// a skill's strike falling on its target (SpriteAnimator): it drops from above, faster each frame, and is gone when it
// reaches the target, as the twin game.ui2 ExplosionEffect's falling form
public class Explosion extends Sprite {
    private int targetY;
    private int speed;
    public Explosion(short x, int y, Widget target) {
        super(x, y, 0);
        targetY = target.originY;
    }
    public void update() {
        posY += speed;
        speed += 2;
        if (posY > targetY) {
            expired = true;
            land();
        }
    }
    // what it leaves where it lands: nothing for the plain strike
    protected void land() {
    }
    public void paint(Graphics g) {
        Image image = GameAssets.getImageByIndex(5);
        if (image != null) {
            g.drawRegion(image, 0, 0, 32, 32, 0, posX, posY, 3);
            g.drawRegion(image, 0, 32, 32, 32, 0, posX, posY, 3);
            g.drawRegion(image, 0, 0, 32, 32, 0, posX + 2, posY + 2, 3);
            g.drawRegion(image, 0, 32, 32, 32, 0, posX + 2, posY + 2, 3);
        }
    }
}
