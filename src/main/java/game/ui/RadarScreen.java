/*
 * Animates a radar sweep as a singleton screen. show resets the angle, radius, trails and send
 * timer. Each onExit call moves the blip 15 degrees around the canvas centre on a radius that
 * grows from 5 up to 30, picks a sprite row and transform for the direction of motion, and adds an
 * aging trail point. The same call resends the target set by setTarget at most every 30 seconds,
 * and paint draws the trails under the blip on black.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class RadarScreen extends BaseScreen {
   /**
    * Created on first getInstance call; clears sets it back to null, so the next call builds a
    * fresh screen.
    */
   private static RadarScreen instance;
   private int blipX;
   private int blipY;
   private int spriteRow;
   private int transform;
   private int angle = 0;
   private int radius;
   private Vector trails = new Vector();
   private int targetId = -1;
   private int targetX;
   private int targetY;
   private int lastSent;

   public static RadarScreen getInstance() {
      if (instance == null) {
         instance = new RadarScreen();
      }

      return instance;
   }

   /**
    * Stored values are only sent from onExit, and only while targetId is above -1, its starting
    * value.
    */
   public final void setTarget(int id, int x, int y) {
      this.targetId = id;
      this.targetX = x;
      this.targetY = y;
   }

   @Override
   public final void onExit() {
      // resend the target at most once every 30 seconds
      if (this.targetId > -1 && System.currentTimeMillis() / 1000L - (long)this.lastSent > 30L) {
         this.lastSent = (int)(System.currentTimeMillis() / 1000L);
         PacketSender.getInstance().sendResetAndShorts(this.targetId, this.targetX, this.targetY);
      }

      // The angle stays in 0..359; from 345 it goes to 360 and wraps to 0.
      this.angle += 15;
      if (this.angle >= 360) {
         this.angle -= 360;
      }

      // prevAngle is where the blip was one step earlier, so at angle 0 it is 345.
      int prevAngle = this.angle - 15;
      if (prevAngle < 0) {
         prevAngle += 360;
      }

      // fixed-point trigonometry scaled by 1024
      int dx = this.radius * GeoMath.cos(GeoMath.normalizeAngle(this.angle)) >> 10;
      // Screen y grows downward, so sin is negated to make increasing angles turn
      // counter-clockwise on screen.
      int dy = -(this.radius * GeoMath.sin(GeoMath.normalizeAngle(this.angle))) >> 10;
      int prevDx = this.radius * GeoMath.cos(GeoMath.normalizeAngle(prevAngle)) >> 10;
      int prevDy = -(this.radius * GeoMath.sin(GeoMath.normalizeAngle(prevAngle))) >> 10;
      if (this.radius < 30) {
         ++this.radius;
      }

      this.blipX = MainCanvas.centerX + dx;
      this.blipY = MainCanvas.centerY + dy;
      // The heading from the previous point to the new one, with y flipped back to math
      // orientation, selects the sprite row and transform.
      int index = RadarTable.findAngleIndex(GeoMath.angleOf(this.blipX - (MainCanvas.centerX + prevDx), -(this.blipY - (MainCanvas.centerY + prevDy))));
      this.spriteRow = RadarTable.spriteRows[index];
      this.transform = RadarTable.transforms[index];
      this.trails.addElement(new ItemData(this.blipX, this.blipY));

      // Each update ages every trail by one; a trail is removed once its slot reaches 20.
      for(int i = 0; i < this.trails.size(); ++i) {
         ItemData trail = (ItemData)this.trails.elementAt(i);
         ++trail.slot;
         if (trail.slot >= 20) {
            this.trails.removeElement(trail);
         }
      }
   }

   @Override
   public final void paint(Graphics graphics) {
      graphics.setColor(0);
      graphics.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);

      for(int i = 0; i < this.trails.size(); ++i) {
         ItemData trail = (ItemData)this.trails.elementAt(i);
         if (GameAssets.getImage(8) != null) {
            // A trail's age picks a 10-pixel frame, so slot 7 uses the strip at y 30; anchor 3
            // centres it on the point.
            graphics.drawRegion(GameAssets.getImage(8), 0, trail.slot / 2 * 10, 10, 10, 0, trail.posX, trail.posY, 3);
         }
      }

      if (GameAssets.getOverlayImage(3) != null) {
         graphics.drawRegion(GameAssets.getOverlayImage(3), 0, this.spriteRow * 24, 24, 24, this.transform, this.blipX, this.blipY, 3);
      }
   }

   @Override
   public final void show() {
      this.angle = 0;
      this.radius = 5;
      this.trails.removeAllElements();
      // Starting the timer here makes the first target send wait at least 30 seconds after the
      // screen is shown.
      this.lastSent = (int)(System.currentTimeMillis() / 1000L);
      super.show();
   }

   public static void cinitclone() {
   }

   public static void clears() {
      instance = null;
   }

   static {
      Bootstrap.init(110);
      cinitclone();
   }
}
