/*
 * Represents a unit placed on a 16-pixel tile grid and drawn as a base image, an optional overlay
 * image and a status icon. Static tables built by cinitclone map each kind to a label and a sprite
 * index. The sprite index chooses the image files and the overlay's pixel offsets. updateTooltip
 * advances the frame counter that paint uses to bob the overlay. clears releases the tables, and
 * afterwards construction, paint and describe fail until cinitclone runs again.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Unit extends Widget {
   public int kind;
   /**
    * Index 1 holds the base image, which paint draws without a null check; index 0 is the overlay
    * and may be null.
    */
   private Image[] images;
   /**
    * Set only for kind 4, from MapLoader.nextSerial after it is incremented; other kinds keep 0.
    */
   public int serial;
   public String label;
   public byte count = 0;
   private static String[] labels;
   // sprite index for each unit kind
   private static byte[] kinds;
   /**
    * While the hover target is near, this steps 0, -1, -2 and then back to 0.
    */
   private int idleCounter = 0;
   /**
    * Cycles 0 to 9, but only while an overlay exists.
    */
   private int frame;
   private static byte[] offsetX;
   private static byte[] offsetY;

   public Unit() {
      this.frame = 0;
   }

   public Unit(int tileX, int tileY, int kind, ResourceArchive archive) {
      super.type = 2;
      // Centres the unit in its tile, so tileX 3 gives 3*16+8 = 56.
      super.originX = (short)((tileX << 4) + 8);
      super.originY = (short)((tileY << 4) + 8);
      super.lift = 30;
      super.spriteHeight = 40;
      this.kind = kind;
      this.frame = 0;
      this.images = new Image[2];
      // Both file names embed this kind's sprite index, so kind must be in 0..31 and the static
      // tables must already be built.
      this.images[0] = archive.getImage(new StringBuffer(Strings.get("")).append(kinds[kind]).append(Strings.get("")).append(Strings.get("")).toString());
      this.images[1] = archive.getImage(new StringBuffer(Strings.get("")).append(kinds[kind]).append(Strings.get("")).append(Strings.get("")).toString());
      if (kind == 4) {
         // The counter is incremented first, so the serial equals the new counter value.
         ++MapLoader.nextSerial;
         this.serial = MapLoader.nextSerial;
      }
   }

   public final String describe() {
      // An explicit label takes precedence over the per-kind table entry.
      return this.label != null ? this.label : labels[this.kind];
   }

   public void paint(Graphics graphics) {
      graphics.drawImage(this.images[1], super.originX, super.originY, Graphics.HCENTER | Graphics.BOTTOM);
      if (this.images[0] != null) {
         // Offsets are looked up by sprite index, not by kind. frame/5 adds 0 for frames 0-4 and 1
         // for frames 5-9, so the overlay drops one pixel for half of each cycle.
         graphics.drawImage(this.images[0], super.originX + offsetX[kinds[this.kind]], super.originY + offsetY[kinds[this.kind]] + this.frame / 5, Graphics.HCENTER | Graphics.BOTTOM);
      }

      Image icon;
      // The icon sits 5 pixels above the lifted top, at originY - lift - 5, and is skipped when
      // getIconFor returns the button image.
      if (!(icon = BattleScreen.getIconFor(this.kind)).equals(GameAssets.buttonImage)) {
         graphics.drawImage(icon, super.originX, super.originY - super.lift - 5, Graphics.HCENTER | Graphics.BOTTOM);
      }

   }

   public void paintAt(Graphics graphics, int x, int y) {
      // The clip is a 20 by 22 box centred on x with its top at 32 - lift, which is 2 with the
      // lift of 30 set by the tile constructor. The overlay is drawn when present, and the base
      // only when there is no overlay.
      graphics.setClip(x - 10, 32 - super.lift, 20, 22);
      if (this.images[0] != null) {
         graphics.drawImage(this.images[0], x, 32 - super.lift, Graphics.HCENTER | Graphics.TOP);
      } else if (this.images[1] != null) {
         graphics.drawImage(this.images[1], x, 32 - super.lift, Graphics.HCENTER | Graphics.TOP);
      }

   }

   public void setPosition(short x, short y) {
      super.originX = x;
      super.originY = y;
   }

   public void updateTooltip() {
      super.updateTooltip();
      // Keeps a tooltip from the superclass only on the unit focused by the hover target.
      if (super.tooltip != null && this != MainCanvas.hoverTarget.focusedUnit) {
         super.tooltip = null;
      }

      if (this.images[0] != null) {
         ++this.frame;
         if (this.frame > 9) {
            this.frame = 0;
         }
      }

      // counts down while the hover target is within one tile
      if (MainCanvas.hoverTarget.hoverTarget != null && GeoMath.abs(super.originX / 16 - MainCanvas.hoverTarget.hoverTarget.x / 16) <= 1 && GeoMath.abs(super.originY / 16 - MainCanvas.hoverTarget.hoverTarget.y / 16) <= 1) {
         // Distance is compared in whole tiles on each axis, so a unit at origin 56 (tile 3)
         // reacts to a target in tiles 2 to 4.
         if (this.idleCounter > -2) {
            --this.idleCounter;
         } else {
            this.idleCounter = 0;
         }
      }

   }

   public boolean isActive() {
      return true;
   }

   public int getCount() {
      return this.count;
   }

   public final int getMaxCount() {
      return this.kind;
   }

   /**
    * Once these are null, constructors, paint and describe throw until cinitclone rebuilds the
    * tables.
    */
   public static void clears() {
      labels = null;
      kinds = null;
      offsetX = null;
      offsetY = null;
   }

   static {
      Bootstrap.init(111);
      cinitclone();
   }

   public static void cinitclone() {
      // labels and kinds both hold 32 entries indexed by kind. Every kinds value lies in 0..17,
      // within the 18-entry offset tables.
      labels = new String[]{TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get(""), TextPool.get("")};
      byte[] table = new byte[32];
      table[1] = 1;
      table[2] = 2;
      table[3] = 3;
      table[4] = 4;
      table[5] = 5;
      table[6] = 6;
      table[7] = 7;
      table[8] = 8;
      table[9] = 9;
      table[10] = 10;
      table[11] = 11;
      table[12] = 11;
      table[13] = 11;
      table[14] = 11;
      table[15] = 11;
      table[16] = 12;
      table[17] = 12;
      table[18] = 12;
      table[19] = 12;
      table[20] = 12;
      table[21] = 14;
      table[22] = 13;
      table[23] = 15;
      table[24] = 16;
      table[25] = 17;
      table[26] = 1;
      table[27] = 3;
      table[28] = 2;
      table[29] = 6;
      table[30] = 9;
      table[31] = 13;
      kinds = table;
      // Entries left unset stay 0 and add no shift.
      table = new byte[18];
      table[2] = 2;
      table[4] = 1;
      table[7] = 2;
      offsetX = table;
      table = new byte[18];
      table[0] = -7;
      table[1] = -4;
      table[2] = -5;
      table[3] = -5;
      table[4] = -5;
      table[5] = -9;
      table[6] = -9;
      table[7] = -10;
      table[8] = -7;
      table[10] = -11;
      table[11] = -10;
      table[12] = -9;
      table[13] = -10;
      table[15] = -5;
      table[16] = -9;
      table[17] = -5;
      offsetY = table;
   }

    public static java.util.Random random;
    public int frameCount;
    public short posX;
    public short posY;
    public int startX;
    // the damage left to show over the unit (startX) has been shown (RotatingEffect): it is cleared, as the twin at that
    // place (unnamed SpinEffect: Actor.clearHits)
    public void clearState() {
        startX = 0;
    }
}
