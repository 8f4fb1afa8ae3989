/*
 * A missile effect that follows a Missile3 body and leaves a weaving smoke trail beside its path.
 * The constructor launches the body. Each update copies the body's position, places two side
 * points around the direction of travel (four for kind 5 with doubleShot) and drops a particle at
 * each. paint ages those particles and draws overlay sprites at the side points. When the body
 * reports done, update spawns an impact effect, removes this from EntityList.queuedList, releases
 * the owner and shows any labels as floating text.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Projectile3 extends Effect3 {
      
      /**
       * Drives the projectile: its x, y and done flag feed update, and its offsetX and offsetY
       * pick the overlay cell in paint.
       */
      private Missile3 body;
      /**
       * The side offset in pixels swings by 3 each update: 7, 4, 1, -2, -5, -8, -11, then
       * speedStep flips, it climbs to 10 and flips again, so the side points cross the path.
       */
      private int speed = 7;
      private int speedStep = -1;
      private int trailX;
      private int trailY;
      private int tailX;
      private int tailY;
      /**
       * Reset to the current position at the end of each update, so the next angle points from the
       * new position back to the previous one.
       */
      private int aimX;
      private int aimY;
      private int leftX;
      private int leftY;
      private int rightX;
      private int rightY;
      private Vector particles = new Vector();
      /**
       * Two slots that start null; any entry filled in is shown as floating text where the
       * projectile ends.
       */
      public String[] labels;
      private Mover owner;
      boolean doubleShot;
      
      public Projectile3(int targetX, int targetY, Mover attacker, Mover target, byte kind) {
            this.kind = kind;
            owner = target;
            body = new Missile3();
            aimX = targetX;
            aimY = targetY;
            // Kind 5 aims at the target's own origin and moves the target 200 pixels up before
            // launching with the target's facing; other kinds launch at the given point with the
            // attacker's facing.
            if (kind == 5) {
                  // launched from above the target
                  aimX = target.originX;
                  aimY = target.originY;
                  target.originX = (short)aimX;
                  target.originY = (short)(aimY - 200);
                  owner = target;
                  body.launch(kind, aimX, aimY, target.facing, target);
                  int angle = GeoMath.angleOf(aimX - x, -(aimY - y));
                  body.setAngle(GeoMath.normalizeAngle(angle - 45));
            } else {
                  body.launch(kind, targetX, targetY, attacker.facing, target);
                  int angle = GeoMath.angleOf(targetX - x, -(targetY - y));
                  body.setAngle(GeoMath.normalizeAngle(angle - 180));
            }
            labels = new String[2];
      }
      
      public final void update() {
            if (body != null) {
                  body.onHitTriggered();
                  if (body.done) {
                        // Kind 4 leaves impact sprite 30 and other kinds leave 28; kind 5 leaves
                        // none.
                        if (kind != 5) EntityList.addEffect(body.x, body.y, (kind == 4) ? 30 : 28);
                        EntityList.queuedList.removeElement(this);
                        owner.release();
                        if (labels[0] != null) {
                              // Both labels appear 15 pixels above the last position and differ
                              // only in the fourth addFloatingText argument.
                              MainCanvas.battleScreen.addFloatingText(labels[0], 0, x, y - 15, 1, -2);
                        }
                        if (labels[1] != null) {
                              MainCanvas.battleScreen.addFloatingText(labels[1], 0, x, y - 15, 2, -2);
                        }
                  } else {
                        x = body.x;
                        y = body.y;
                        int angle;
                        // dy is negated for angleOf because screen y grows downward. The side
                        // points sit speed pixels away at angle + 90 and angle - 90, and the shift
                        // by 10 divides by 1024, treating cos and sin as fixed-point values.
                        int fwdAngle = GeoMath.normalizeAngle((angle = GeoMath.angleOf(aimX - x, -(aimY - y))) + 90);
                        int fwdDx = speed * GeoMath.cos(fwdAngle) >> 10;
                        int fwdDy = -(speed * GeoMath.sin(fwdAngle)) >> 10;
                        trailX = x + fwdDx;
                        trailY = y + fwdDy;
                        int backAngle = GeoMath.normalizeAngle(angle - 90);
                        int backDx = speed * GeoMath.cos(backAngle) >> 10;
                        int backDy = -(speed * GeoMath.sin(backAngle)) >> 10;
                        tailX = x + backDx;
                        tailY = y + backDy;
                        if (kind == 5 && doubleShot) {
                              // The extra kind-5 points sit at angle ± 135 and are nudged 10 right
                              // and 10 up.
                              int leftAngle = GeoMath.normalizeAngle(angle + 135);
                              int leftDx = speed * GeoMath.cos(leftAngle) >> 10;
                              int leftDy = -(speed * GeoMath.sin(leftAngle)) >> 10;
                              leftX = x + leftDx + 10;
                              leftY = y + leftDy - 10;
                              int rightAngle = GeoMath.normalizeAngle(angle - 135);
                              int rightDx = speed * GeoMath.cos(rightAngle) >> 10;
                              int rightDy = -(speed * GeoMath.sin(rightAngle)) >> 10;
                              rightX = x + rightDx + 10;
                              rightY = y + rightDy - 10;
                        }
                        
                        speed += speedStep * 3;
                        if (GeoMath.abs(speed) > 9) {
                              speedStep = -speedStep;
                        }
                        
                        // Each side point leaves a particle of age 0, which paint later animates
                        // and removes.
                        ItemData puff = new ItemData(trailX, trailY, 0);
                        particles.addElement(puff);
                        ItemData puff2 = new ItemData(tailX, tailY, 0);
                        particles.addElement(puff2);
                        if (kind == 5 && doubleShot) {
                              ItemData puff3 = new ItemData(leftX, leftY, 0);
                              particles.addElement(puff3);
                              ItemData puff4 = new ItemData(rightX, rightY, 0);
                              particles.addElement(puff4);
                        }
                        
                        aimX = x;
                        aimY = y;
                  }
            }
      }
      
      public final void paint(Graphics graphics) {
            int index;
            if (kind == 4) {
                  for (index = 0; index < particles.size(); index++) {
                        ItemData puff = (ItemData)particles.elementAt(index);
                        // Kind 4 plays 11-pixel cells backwards, from row 17 at age 0 to row 0 at
                        // age 17, and drops the particle at age 18.
                        GameAssets.drawImageRegion(graphics, 29, 0, (17 - puff.age) * 11, 11, 11, puff.posX, puff.posY, 3);
                        ++puff.age;
                        if (puff.age >= 18) {
                              particles.removeElement(puff);
                        }
                  }
            } else {
                  for (index = 0; index < particles.size(); index++) {
                        ItemData puff = (ItemData)particles.elementAt(index);
                        // Other kinds play 10-pixel cells forwards and drop the particle at age
                        // 10.
                        GameAssets.drawImageRegion(graphics, 8, 0, puff.age * 10, 10, 10, puff.posX, puff.posY, 3);
                        ++puff.age;
                        if (puff.age >= 10) {
                              particles.removeElement(puff);
                        }
                  }
            }
            // Overlay sprites show only while the body is still moving; offsetY picks the 24-pixel
            // cell, offsetX is the transform, and anchor 3 centres the sprite on the point.
            if (GameAssets.getOverlayImage(kind) != null && !body.done) {
                  Image image;
                  if (kind == 5) {
                        // Kind 5 draws overlay image 3, but only once the overlay for kind 5 has
                        // also passed the check above.
                        if ((image = GameAssets.getOverlayImage(3)) != null) {
                              graphics.drawRegion(image, 0, body.offsetY * 24, 24, 24, body.offsetX, trailX, trailY, 3);
                              graphics.drawRegion(image, 0, body.offsetY * 24, 24, 24, body.offsetX, tailX, tailY, 3);
                              if (doubleShot) {
                                    graphics.drawRegion(image, 0, body.offsetY * 24, 24, 24, body.offsetX, leftX, leftY, 3);
                                    graphics.drawRegion(image, 0, body.offsetY * 24, 24, 24, body.offsetX, rightX, rightY, 3);
                              }
                        }
                  } else if ((image = GameAssets.getOverlayImage(kind)) != null) {
                        graphics.drawRegion(image, 0, body.offsetY * 24, 24, 24, body.offsetX, trailX, trailY, 3);
                        graphics.drawRegion(image, 0, body.offsetY * 24, 24, 24, body.offsetX, tailX, tailY, 3);
                  }
            }
      }
}
