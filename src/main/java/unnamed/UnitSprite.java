/*
 * Map unit sprite: a two-layer image chosen by unit type, placed on a 16-pixel tile grid, with a
 * display name and an optional task icon. Static tables built in cinitclone map each type to a
 * name and an image id, and each image id to the top layer's draw offset. The constructor,
 * describe and paintContent read these tables, so after clears nulls them cinitclone must run
 * again before those are used. The constructor loads both layers through the loader, paintContent
 * draws them at the view position, and updateBubble advances the bob frame and the
 * cursor-proximity timer on each call.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class UnitSprite extends UiElement {
   public int type;
   public int serial;
   private Image[] images;
   public String customName;
   public byte mode = 0;
   /**
    * Display names indexed by type; 32 entries, matching imageIds.
    */
   private static String[] unitNames;
   private static byte[] imageIds;
   /**
    * Cycles 0, -1, -2, then back to 0 for as long as the cursor stays near.
    */
   private int bubbleTimer = 0;
   /**
    * Bob counter from 0 to 9; paintContent adds frame/5, so the top layer moves down by 0 or 1
    * pixel.
    */
   private int frame = 0;
   private static byte[] offsetX3;
   private static byte[] offsetY3;

   static {
      Bootstrap.init(111);
      cinitclone();
   }

   public static void cinitclone() {
      unitNames = new String[]{Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t("")};
      // Maps type to image id, and several types share one: types 11 to 15 all use image 11, so
      // type 12 draws its top layer at x+0, y-10.
      imageIds = new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 11, 11, 11, 11, 12, 12, 12, 12, 12, 14, 13, 15, 16, 17, 1, 3, 2, 6, 9, 13};
      // per-image offsets of the top layer, indexed by image id
      offsetX3 = new byte[]{0, 0, 2, 0, 1, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
      offsetY3 = new byte[]{-7, -4, -5, -5, -5, -9, -9, -10, -7, 0, -11, -10, -9, -10, 0, -5, -9, -5};
   }

   public UnitSprite() {
      this.images = new Image[2];
   }

   public UnitSprite(int tileX, int tileY, int type, ImageLoader loader) {
      super.level = 2;
      // Tile coordinates become the tile's pixel center: tileX 3 gives 3*16+8 = 56.
      this.viewX = (short)((tileX << 4) + 8);
      this.viewY = (short)((tileY << 4) + 8);
      this.offsetY = 30;
      this.scrollX = 40;
      this.type = type;
      this.images = new Image[2];
      // Slot 0 is the top layer, which is drawn with offsets, and slot 1 is the base; both paths
      // are built from the type's image id.
      this.images[0] = loader.getImage((new StringBuffer(Labels.decryptString(""))).append(imageIds[type]).append(Labels.decryptString("")).append(Labels.decryptString("")).toString());
      this.images[1] = loader.getImage((new StringBuffer(Labels.decryptString(""))).append(imageIds[type]).append(Labels.decryptString("")).append(Labels.decryptString("")).toString());
      // Only type 4 gets a serial, taken by incrementing the shared MapData counter first.
      if(type == 4) {
         MapData.nextSerial++;
         this.serial = MapData.nextSerial;
      }

   }

   public String describe() {
      // A custom name overrides the table name for the type.
      return this.customName != null?this.customName:unitNames[this.type];
   }

   public void paintContent(Graphics g) {
      // Anchor 33 is HCENTER|BOTTOM, so the base stands centered on the tile's pixel center.
      g.drawImage(this.images[1], (int)this.viewX, (int)this.viewY, 33);
      if(this.images[0] != null) {
         g.drawImage(this.images[0], this.viewX + offsetX3[imageIds[this.type]], this.viewY + offsetY3[imageIds[this.type]] + this.frame / 5, 33);
      }

      Image icon;
      // The icon goes offsetY+5 pixels above the anchor unless GameWorld returns the panel image.
      if(!(icon = GameWorld.getTaskIcon(this.type)).equals(GameResources.panelImage)) {
         g.drawImage(icon, (int)this.viewX, this.viewY - this.offsetY - 5, 33);
      }

   }

   public void paintAt(Graphics g, int x, int y) {
      // Clips to a 20 by 22 box centered on x and draws with HCENTER|TOP (17), using the base only
      // when there is no top layer.
      g.setClip(x - 10, 32 - this.offsetY, 20, 22);
      if(this.images[0] != null) {
         g.drawImage(this.images[0], x, 32 - this.offsetY, 17);
      } else if(this.images[1] != null) {
         g.drawImage(this.images[1], x, 32 - this.offsetY, 17);
      }

   }

   public void setPosition(short x, short y) {
      this.viewX = x;
      this.viewY = y;
   }

   public void updateBubble() {
      super.updateBubble();
      // an actor (a player, a monster) extends UiElement itself in the first commit: this rule is the map units' only
      if(this instanceof Actor) {
         return;
      }
      // Only the focused unit keeps its bubble.
      if(super.bubble != null && this != GameCanvas.gameScreen.focusUnit) {
         super.bubble = null;
      }

      if(this.images[0] != null) {
         ++this.frame;
         if(this.frame > 9) {
            this.frame = 0;
         }
      }

      // count down while the cursor is within one tile of this unit
      if(GameCanvas.gameScreen.cursor != null && Trig.abs(this.viewX / 16 - GameCanvas.gameScreen.cursor.posX / 16) <= 1 && Trig.abs(this.viewY / 16 - GameCanvas.gameScreen.cursor.posY / 16) <= 1) {
         if(this.bubbleTimer > -2) {
            --this.bubbleTimer;
         } else {
            this.bubbleTimer = 0;
         }
      }

   }

   public boolean isFocusable() {
      return true;
   }

   public int getMode() {
      return this.mode;
   }

   public final int getMaxValue() {
      return this.type;
   }

   /**
    * Frees the static tables; cinitclone rebuilds them.
    */
   public static void clears() {
      unitNames = null;
      imageIds = null;
      offsetX3 = null;
      offsetY3 = null;
   }
   public int moveCount;
   public int phase;
   public int rank;
}
