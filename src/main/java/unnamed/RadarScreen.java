/*
 * Singleton screen that animates a sprite spiralling outward around the screen centre, leaving a
 * fading trail, and may send a map update through PacketSender. show resets the angle, radius and
 * trail. onEnter advances one animation step. paint draws a black background, then the trail, then
 * the sprite. No update is sent until setTarget supplies a map id above -1.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class RadarScreen extends BaseScreen {

    private static RadarScreen instance;

    private int posX;

    private int posY;

    private int frame;

    private int bonusOffset;

    private int angle;

    private int radius;

    /**
     * Seconds since the epoch, truncated to int, of the last update or of the last show.
     */
    private int lastSendTime;

    /**
     * Past sprite positions; each Cell2 ages by one per onEnter and is dropped on reaching age 20.
     */
    private Vector trail = new Vector();

    /**
     * -1 means no target, which suppresses map updates.
     */
    private int targetMap = -1;

    private int targetArea;

    private int targetLevel;

    static {
        Loader.load(110);
        cinitclone();
    }

    public RadarScreen() {
    }

    public static RadarScreen getInstance() {
        if (instance == null) {
            instance = new RadarScreen();
            return instance;
        } else {
            return instance;
        }
    }

    public final void setTarget(int mapId, int areaId, int level) {
        targetMap = mapId;
        targetArea = areaId;
        targetLevel = level;
    }

    @Override
    public final void onEnter() {
        // Updates are throttled to at most one per 30 seconds, measured from lastSendTime.
        if (targetMap > -1 && System.currentTimeMillis() / 1000L - (long) lastSendTime > 30L) {
            lastSendTime = (int) (System.currentTimeMillis() / 1000L);
            PacketSender.getInstance().sendMapUpdate(targetMap, targetArea, targetLevel);
        }
        // The angle steps 15 degrees and wraps into 0..359; prevAngle is the step before, so angle
        // 0 gives prevAngle 345.
        angle = angle + 15;
        if (angle >= 360) {
            angle -= 360;
        }
        int prevAngle = angle - 15;
        if (prevAngle < 0) {
            prevAngle += 360;
        }
        // The >> 10 removes the fixed-point scale of the Trig results, and y is negated because
        // screen y grows downward.
        int velX = radius * Trig.cos(Trig.normalize(angle)) >> 10;
        int velY = -(radius * Trig.sin(Trig.normalize(angle))) >> 10;
        int prevVelX = radius * Trig.cos(Trig.normalize(prevAngle)) >> 10;
        int prevVelY = -(radius * Trig.sin(Trig.normalize(prevAngle))) >> 10;
        // The radius grows by one per step, from 5 set in show up to 30, which turns the circle
        // into a widening spiral.
        if (radius < 30) {
            radius++;
        }
        posX = GameCanvas.centerX + velX;
        posY = GameCanvas.centerY + velY;
        // The heading between the previous and current points picks both the frame row and the
        // transform later passed to drawRegion.
        int angleIndex = SpriteEffect.findAngleIndex(Trig.angle(posX - (GameCanvas.centerX + prevVelX), -(posY - (GameCanvas.centerY + prevVelY))));
        frame = SpriteEffect.frameRows[angleIndex];
        bonusOffset = SpriteEffect.yOffsets[angleIndex];
        trail.addElement(new Cell2(posX, posY));
        for (int i = 0; i < trail.size(); i++) {
            Cell2 cell = (Cell2) trail.elementAt(i);
            cell.age = cell.age + 1;
            if (cell.age >= 20) {
                trail.removeElement(cell);
            }
        }

    }

    @Override
    public final void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        for (int i = 0; i < trail.size(); i++) {
            Cell2 cell = (Cell2) trail.elementAt(i);
            // Trail frames are 10x10 and stacked vertically; age/2 picks the row, so age 7 reads
            // from y 30. The anchor value 3 centres each frame on its cell.
            if (GameResources.getTileImage(8) != null) {
                g.drawRegion(GameResources.getTileImage(8), 0, cell.age / 2 * 10, 10, 10, 0, cell.x, cell.y, 3);
            }
        }
        if (GameResources.getIconImage(3) != null) {
            // The sprite sheet holds 24x24 frames stacked vertically. frame picks the row, and
            // bonusOffset is used as the transform.
            g.drawRegion(GameResources.getIconImage(3), 0, frame * 24, 24, 24, bonusOffset, posX, posY, 3);
        }
    }

    @Override
    public final void show() {
        angle = 0;
        radius = 5;
        trail.removeAllElements();
        // Starting lastSendTime at show time means the first update waits more than 30 seconds.
        lastSendTime = (int) (System.currentTimeMillis() / 1000L);
        super.show();
    }

    public static void cinitclone() {}

    /**
     * With instance cleared, the next getInstance call builds a fresh screen with default fields.
     */
    public static void clears() {
        instance = null;
    }

}
