package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Missile2 extends Sprite3 {

    // Homing movement controller
    private HomingMissile mover;

    // Trail geometry — updated each frame after movement
    private int speed     = 7;   // current offset magnitude from center (oscillates for jet weave)
    private int speedStep = -1;  // direction the offset is moving (+1 or -1)

    private int tipX, tipY;  // offset point on one side of the path
    private int tailX, tailY; // offset point on the other side of the path

    // Previous frame center — used by update() to compute heading
    private int prevX, prevY;

    // Wing tip positions (jet only)
    private int wingAX, wingAY;
    private int wingBX, wingBY;

    // Trail points, each with its own age
    private Vector points = new Vector();

    public String[] labels;
    private Actor target;

    // Jet only: also emits the two wing tip trails
    boolean dual;
    // set from the orb that launches it (Bubble); nothing here reads it
    public boolean reversed;

    public Missile2(int startX, int startY, Actor attacker, Actor target, byte type) {
        this.kind = type;
        this.target   = target;
        this.mover   = new HomingMissile();
        this.prevX = startX;
        this.prevY = startY;


        if (type == (byte) 5) {
            // Jet: starts at the target's view position; the target is then raised by 200
            startX = target.viewX;
            startY = target.viewY;
            this.prevX = startX;
            this.prevY = startY;
            target.viewX = (short) startX;
            target.viewY = (short) (startY - 200);
            this.target = target;

            mover.init(type, startX, startY, target.facing, target);

            // Initial heading, rotated by 45
            int flightAngle = Trig.angle(startX - posX, -(startY - posY));
            mover.setHeading(Trig.normalize(flightAngle - 45));
        } else {
            mover.init(type, startX, startY, attacker.facing, target);

            int flightAngle = Trig.angle(startX - posX, -(startY - posY));
            mover.setHeading(Trig.normalize(flightAngle - 180));
        }

        this.labels = new String[2];
    }

    public final void update() {
        if (this.mover != null) {

            this.mover.advance();

            if (this.mover.finished) {

                if (this.kind != (byte) 5) {
                    SpriteList.addSprite(this.mover.x, this.mover.y, (this.kind == (byte) 4) ? 30 : 28);
                }

                SpriteList.effectList.removeElement(this);
                this.target.onHit();
                if (this.labels[0] != null) {
                    GameCanvas.gameScreen.addPopup(this.labels[0], 0, this.posX, this.posY - 15, 1, -2);
                }


                if (this.labels[1] != null) {
                    GameCanvas.gameScreen.addPopup(this.labels[1], 0, this.posX, this.posY - 15, 2, -2);
                    return;
                }
                return;
            }

            // Sync position from movement system
            this.posX = this.mover.x;
            this.posY = this.mover.y;

            int flightAngle = Trig.angle(this.prevX - this.posX, -(this.prevY - this.posY));

            // --- Build trail geometry ---
            // First point is offset +90° from the heading
            int perpAngle = Trig.normalize(flightAngle + 90);
            int cx = (this.speed * Trig.cos(perpAngle)) >> 10;
            int cy = (-(this.speed * Trig.sin(perpAngle))) >> 10;
            this.tipX  = this.posX + cx;
            this.tipY  = this.posY + cy;

            // Second point is offset -90° from the heading
            int backAngle = Trig.normalize(flightAngle - 90);
            cx = (this.speed * Trig.cos(backAngle)) >> 10;
            cy = (-(this.speed * Trig.sin(backAngle))) >> 10;
            this.tailX = this.posX + cx;
            this.tailY = this.posY + cy;

            // Wing tip positions — jet and dual only
            if (this.kind == (byte) 5 && this.dual) {

                perpAngle = Trig.normalize(flightAngle + 135);
                cx = (this.speed * Trig.cos(perpAngle)) >> 10;
                cy = (-(this.speed * Trig.sin(perpAngle))) >> 10;
                this.wingAX = this.posX + cx + 10;
                this.wingAY = this.posY + cy - 10;

                perpAngle = Trig.normalize(flightAngle - 135);
                cx = (this.speed * Trig.cos(perpAngle)) >> 10;
                cy = (-(this.speed * Trig.sin(perpAngle))) >> 10;
                this.wingBX = this.posX + cx + 10;
                this.wingBY = this.posY + cy - 10;
            }

            // Smooth speed oscillation (jet trail weave)
            this.speed += this.speedStep * 3;
            if (Trig.abs(this.speed) > 9) {
                this.speedStep = -this.speedStep;
            }

            // Add current positions to the trail vector (age starts at 0)
            Cell2 trailPoint;
            trailPoint = new Cell2(this.tipX, this.tipY, 0);
            this.points.addElement(trailPoint);
            trailPoint = new Cell2(this.tailX, this.tailY, 0);
            this.points.addElement(trailPoint);
            if (this.kind == (byte) 5) {
                if (this.dual) {
                    trailPoint = new Cell2(this.wingAX, this.wingAY, 0);
                    this.points.addElement(trailPoint);
                    trailPoint = new Cell2(this.wingBX, this.wingBY, 0);
                    this.points.addElement(trailPoint);
                }
            }

            // Store current center for next frame's heading calculation
            prevX = posX;
            prevY  = posY;
        }
    }

    public final void draw(Graphics g) {
        if (this.kind == (byte) 4) {
            for (int i = 0; i < this.points.size(); i++) {
                Cell2 spark = (Cell2) this.points.elementAt(i);
                GameResources.drawFrame(g, 29, 0, (17 - spark.age) * 11, 11, 11, spark.x, spark.y, 3);
                spark.age++;
                if (spark.age >= 18) {
                    this.points.removeElement(spark);
                }
            }
        } else {
            for (int i = 0; i < this.points.size(); i++) {
                Cell2 smoke = (Cell2) this.points.elementAt(i);
                GameResources.drawFrame(g, 8, 0, smoke.age * 10, 10, 10, smoke.x, smoke.y, 3);
                smoke.age++;
                if (smoke.age >= 10) {
                    this.points.removeElement(smoke);
                }
            }
        }

        Image image = GameResources.getImage(this.kind);
        if (image != null) {
            if (!this.mover.finished) {
                if (this.kind == (byte) 5) {
                    image = GameResources.getImage(3);
                    if (image != null) {
                        g.drawRegion(image, 0, this.mover.frame * 24, 24, 24, this.mover.transform, this.tipX, this.tipY, 3);
                        g.drawRegion(image, 0, this.mover.frame * 24, 24, 24, this.mover.transform, this.tailX, this.tailY, 3);
                        if (this.dual) {
                            g.drawRegion(image, 0, this.mover.frame * 24, 24, 24, this.mover.transform, this.wingAX, this.wingAY, 3);
                            g.drawRegion(image, 0, this.mover.frame * 24, 24, 24, this.mover.transform, this.wingBX, this.wingBY, 3);
                        }
                    }
                } else {
                    image = GameResources.getImage(this.kind);
                    if (image != null) {
                        g.drawRegion(image, 0, this.mover.frame * 24, 24, 24, this.mover.transform, this.tipX, this.tipY, 3);
                        g.drawRegion(image, 0, this.mover.frame * 24, 24, 24, this.mover.transform, this.tailX, this.tailY, 3);
                    }
                }
            }
        }
    }
}
