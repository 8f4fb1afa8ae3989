/*
 * Effect that waits a given number of updates, then rises from 30 pixels below its start point to
 * 60 pixels above it. After a short pause at the top, it moves an overlay frame by frame along a
 * precomputed line of points to the target. At the target it adds an impact effect, finishes, and
 * may show the owner mover's value as floating text. update drives the climb through posY, the
 * pause through stage and the walk through step, and paint draws whichever phase those fields
 * select.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TrailSprite extends Effect3 {
	   private int[] xs;
	   private int[] ys;
	   private int dx;
	   private int dy;
	   private int stage;
	   private int step;
	   private int startY;
	   private int endX;
	   private int endY;
	   private int imageIndex;
	   private byte frame;
	   private byte flip;
	   private int delay;
	   private boolean arrived;
	   private short imageId;
	   private Mover owner = null;

	   public TrailSprite(int x, int y, int targetX, int targetY, Mover owner, int delay) {
	      this.owner = owner;
	      this.posX = x;
	      this.posY = y + 30;
	      this.endX = targetX;
	      this.endY = targetY;
	      this.imageIndex = 15;
	      this.startY = y - 60;
	      this.delay = delay;
	      TrailSprite sprite;
	      // The line runs from (posX, startY), the top of the climb, to the end point, with one
	      // point per 20 pixels of combined x and y distance and at least two points. Example:
	      // start (0, 100) and target (100, 200) give posX 0, startY 40, dx 100 and dy 160, so 260
	      // / 20 = 13 points, the second at (7, 52).
	      this.dx = (sprite = this).endX - sprite.posX;
	      sprite.dy = sprite.endY - sprite.startY;

	      int pointCount;
		if ((pointCount = (Math.abs(sprite.dx) + Math.abs(sprite.dy)) / 20) < 2) {
	         pointCount = 2;
	      }

	      sprite.xs = new int[pointCount];
	      sprite.ys = new int[pointCount];

	      for(int point = 0; point < pointCount; ++point) {
	    	  // Points stop one step short of the end; the last one is overwritten with the exact
	    	  // target when the walk completes.
	    	  sprite.xs[point] = sprite.posX + point * sprite.dx / pointCount;
	    	  sprite.ys[point] = sprite.startY + point * sprite.dy / pointCount;
	      }

	      this.imageId = 55;
	   }

	   public final void paint(Graphics g) {
	      Image overlay;
	      if(delay < 0) {
	         Image img;
	           if (posY > startY && (img = GameAssets.getImage(imageId)) != null) {
	                // flip alternates on every update between the top and bottom halves of the
	                // image, and the image is drawn only while still climbing.
	                g.drawRegion(img,
	                    0,flip * img.getHeight() / 2,
	                    img.getWidth(), img.getHeight() / 2,0, this.posX, this.posY, 3);
	            }
	         if(this.arrived && (overlay = GameAssets.getOverlayImage(this.imageIndex)) != null) {
	            // step is clamped in update whenever it passes the last point, so paint only sees
	            // valid indices.
	            g.drawRegion(overlay, 0, this.frame * Projectile4.frameSizes[1][this.imageIndex], Projectile4.frameSizes[0][this.imageIndex], Projectile4.frameSizes[1][this.imageIndex], 0, this.xs[this.step], this.ys[this.step], 3);
	         }
	      }

	   }

	   public final void update() {
	      // frame and flip advance on every update, including during the delay.
	      this.frame = (byte)((this.frame + 1) % 3);
	      this.flip = (byte)((this.flip + 1) % 2);
	      // A delay of d keeps the sprite idle for d updates; it becomes active on update d + 1,
	      // and the delay then stays at -1.
	      if(this.delay >= 0) {
	         --this.delay;
	      }

	      if(this.delay < 0) {
	         if(this.posY > this.startY) {
	            // The climb from y + 30 to y - 60 is 90 pixels, so it takes nine updates and lands
	            // exactly on startY.
	            this.posY -= 10;
	         }

	         // stage counts updates spent at the top and stops at 7. It passes 2 once, which emits
	         // a one-off effect; 6 flags arrival so the overlay appears at the first point; 7
	         // starts advancing step by one per update.
	         if(this.posY <= this.startY && this.stage <= 6) {
	            ++this.stage;
	         }

	         if(this.stage == 2) {
	            EntityList.queueEffect(this.posX, this.posY, 54);
	         }

	         if(this.stage >= 6 && !this.arrived) {
	            this.arrived = true;
	         }

	         if(this.stage > 6 && this.step < this.xs.length) {
	            ++this.step;
	         }

	         // Passing the last point pins it to the exact target, adds effect 53 there and
	         // finishes; an owner startX of 0 or 2000000, or no owner, produces no text.
	         if(this.step >= this.xs.length) {
	            this.step = this.xs.length - 1;
	            this.xs[this.step] = this.endX;
	            this.ys[this.step] = this.endY;
	            EntityList.addEffect(this.endX, this.endY, 53);
	            this.finished = true;
	            if(this.owner != null && this.owner.startX != 0 && this.owner.startX != 2000000) {
	               MainCanvas.battleScreen.addFloatingText((new StringBuffer(CipherWorker.decrypt(""))).append(this.owner.startX).toString(), 0, this.owner.originX, this.owner.originY + this.owner.frameCount - 15, 1, -2);
	            }
	         }
	      }

	   }
	}
