package unnamed;

import javax.microedition.lcdui.Graphics;

// A beam from a start to a target (ItemList's track, the world's arcs; its twins game.ui Beam and game.ui2 Arrow): after
// its delay its head (endX, endY) runs from the start to the target in its duration's frames, the beam drawn as thick
// as its life; then it thins out a pixel a frame and is done
public class Tracer extends RenderableBase {
   public boolean done;
   public int endX;
   public int endY;
   private int startX;
   private int startY;
   private int dx;
   private int deltaY;
   private int angle;
   private int life;
   private int duration;
   private int frame;
   private int delay = -1;

   public Tracer(Actor from, Actor to, int count, int step, int offsetX, int offsetY) {
      this(from.viewX + offsetX, from.viewY + offsetY, to.viewX, to.viewY - 28, count, step);
      this.life = 6;
      this.duration = count;
   }

   public Tracer(int startX, int startY, int targetX, int targetY, int duration, int life) {
      this.endX = this.startX = startX;
      this.endY = this.startY = startY;
      this.dx = targetX - startX;
      this.deltaY = targetY - startY;
      this.angle = Trig.angle(this.dx, this.deltaY);
      this.duration = duration;
      this.life = life;
   }

   public Tracer(int startX, int startY, int targetX, int targetY, int duration, int life, int delay) {
      this(startX, startY, targetX, targetY, duration, life);
      this.delay = delay;
   }

   public void setBounds(int x, int y, int width, int height, byte mode, Actor first, Actor second) {
   }

   public void setState(int state) {
   }

   public void activate() {
      if (this.delay >= 0) {
         --this.delay;
         return;
      }
      if (this.frame < this.duration) {
         ++this.frame;
         this.endX = this.startX + this.dx * this.frame / this.duration;
         this.endY = this.startY + this.deltaY * this.frame / this.duration;
      } else if (--this.life <= 0) {
         this.done = this.active = true;
      }
   }

   public void paint(Graphics graphics) {
      if (this.delay >= 0) {
         return;
      }
      // steep beams are thickened horizontally, flat ones vertically
      boolean steep = this.angle > 60 && this.angle < 120 || this.angle > 240 && this.angle < 300;
      for (int i = 0; i < this.life; ++i) {
         graphics.setColor(i < this.life / 2 ? 16777215 : 16741818);
         int ox = steep ? i : 0;
         int oy = steep ? 0 : i;
         graphics.drawLine(this.startX + ox, this.startY + oy, this.endX + ox, this.endY + oy);
         graphics.drawLine(this.startX - ox, this.startY - oy, this.endX - ox, this.endY - oy);
      }
   }
}
