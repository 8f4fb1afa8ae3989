/*
 * Runs an aiming round: holding the fire key swings a barrel from 90 toward 270 degrees, release
 * locks the angle and sends the item cursor, and fire() spins a ring of slots for longer the
 * higher the barrel went. onHide slows the spin, then places up to three level targets on the ring
 * and reveals them half a second apart with particle bursts; paint draws everything from that
 * shared state.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AimScreen extends BaseScreen {
   private static AimScreen instance;
   private Image dotImage;
   private Image baseImage;
   private Image hitImage;
   private TileSprite ring;
   private int radius;
   /**
    * Ring rotation in twentieths of a degree, kept in 0..7199 so spinTick / 20 is the 0..359
    * degree offset paint adds to each slot.
    */
   private int spinTick;
   private int sectorAngle;
   /**
    * Spin speed left; onHide moves spinTick back by spinFrames + 10 per call and lowers this by
    * 10.
    */
   private int spinFrames;
   /**
    * Barrel direction in degrees, 90 up and 180 left, moved in steps of 3 between 90 and 270.
    */
   public int aimAngle;
   private int sectorCount;
   private int lockedAngle;
   private Slot center;
   private boolean shooting;
   private boolean running;
   private boolean armed = false;
   public BaseScreen overlay;
   private MenuItem idleButton;
   private MenuItem fireButton;
   private MenuItem readyButton;
   private MenuItem aimButton;
   private MenuItem reloadButton;
   private MenuItem resetButton;
   private Vector hits = new Vector<>();
   /**
    * Reveal start in tenths of a second; target i shows once more than (i + 1) * 5 tenths have
    * passed.
    */
   private long startTime = 0L;
   private boolean[] fired;
   /**
    * Bounds3 entries used as particles: width is horizontal speed and dy is vertical speed.
    */
   private Vector particles;
   public boolean returning;
   private Random random = new Random(System.currentTimeMillis());
   private static int[] targetXs;
   private static int[] targetYs;
   /**
    * -1 after reset; paint raises it to at most 2 while particles draw, and onHide sets 3 once
    * they are gone.
    */
   private byte shotState = -1;
   /**
    * Indices into ItemGridScreen.items for the round's targets; paint and the reveal loop skip
    * them when null.
    */
   public static byte[] levelTargets;

   public static AimScreen getInstance() {
      if (instance == null) {
         instance = new AimScreen();
         return instance;
      } else {
         return instance;
      }
   }

   @Override
   public final void activate() {
      // Clears a fire key still held from another screen so the barrel does not start swinging at
      // once.
      GameCanvas.keysHeld[5] = false;
      super.activate();
      this.resetState();
      this.leftItem = this.aimButton;
   }

   public AimScreen() {
      PackedResources.load(CipherWorker.decrypt(""));
      this.baseImage = PackedResources.loadImage(CipherWorker.decrypt(""));
      this.hitImage = PackedResources.loadImage(CipherWorker.decrypt(""));
      this.ring = TileSprite.load(CipherWorker.decrypt(""), 11, 11);
      this.dotImage = PackedResources.loadImage(CipherWorker.decrypt(""));
      PackedResources.release();
      this.radius = GameCanvas.screenWidth < 200 ? 80 : 90;
      this.center = new Slot(GameCanvas.screenWidth, GameCanvas.screenHeight + 1);
      this.sectorAngle = 30;
      this.sectorCount = 360 / this.sectorAngle;
      this.idleButton = new MenuItem("", new SetFlagAction2(this));
      this.fireButton = new MenuItem("", new ResetAction11(this));
      this.readyButton = new MenuItem(CipherWorker.decrypt(""), new ResetAction11(this));
      this.aimButton = new MenuItem(CipherWorker.decrypt(""), new LaunchThread(this, 1999));
      this.resetButton = new MenuItem(CipherWorker.decrypt(""), new ResumeTask(this));
      this.reloadButton = new MenuItem(CipherWorker.decrypt(""), new ResultClickListener(this));
      this.centerItem = this.idleButton;
      this.rightItem = this.readyButton;
      this.aimAngle = 90;
      this.fired = new boolean[3];
      this.particles = new Vector<>();
   }

   /**
    * Returns to the pre-shot state: idle and ready buttons, no reveal, targets unrevealed, no
    * particles.
    */
   protected final void resetState() {
      this.running = false;
      this.shooting = false;
      this.centerItem = this.idleButton;
      this.rightItem = this.readyButton;
      this.startTime = 0L;

      for (int i = 0; i < 3; i++) {
         this.fired[i] = false;
      }

      this.particles.removeAllElements();
      this.hits.removeAllElements();
      this.shotState = -1;
   }

   /**
    * Each call first eases the ring spin; once the spin has stopped with a shot pending it starts
    * the reveal, then animates particles and reveals targets on schedule.
    */
   @Override
   public final void onHide() {
      if (this.overlay != null) {
         this.overlay.onHide();
      }

      if (this.spinFrames > 0) {
         // Wraps below zero by adding 7200, one full turn.
         this.spinTick = this.spinTick - (this.spinFrames + 10);
         if (this.spinTick < 0) {
            this.spinTick += 7200;
         }

         // Below 10 the speed stays put and the ring creeps on until its offset is a multiple of
         // 30 degrees, so slots stop on fixed positions; e.g. lockedAngle 93 gives speed 103,
         // which falls by 10 down to 3 and then moves 13 per call.
         if (this.spinFrames < 10) {
            if (this.spinTick / 20 % 30 == 0) {
               this.spinFrames = 0;
            }
         } else {
            this.spinFrames -= 10;
         }
      } else if (this.shooting) {
         // Spin finished with a shot pending: place the targets and start the timed reveal.
         targetXs = new int[levelTargets.length];
         targetYs = new int[levelTargets.length];
         this.shooting = false;
         this.running = true;
         this.armed = false;
         this.startTime = System.currentTimeMillis() / 100L;

         for (int i = 0; i < levelTargets.length; i++) {
            int col = 0;
            // Targets sit at 150, 180 and 210 degrees, where slots land when the ring stops on a
            // 30-degree boundary.
            int angle = i == 0 ? 150 : (i == 1 ? 180 : 210);
            int ang = MathUtil.angleIndex(angle);
            int cos = this.radius * MathUtil.cos(ang);
            int sin = this.radius * MathUtil.sin(ang);
            // Trig results are shifted right by 10 as fixed point, and y is negated because screen
            // y grows downward; e.g. radius 90 at 180 degrees gives (center.x - 90, center.y).
            int y = -sin >> 10;
            cos >>= 10;
            y += this.center.y;
            cos += this.center.x;
            targetXs[i] = cos;
            targetYs[i] = y;
         }
      }

      if (this.shotState == 2 && this.particles.size() == 0) {
         String names = CipherWorker.decrypt("");
         if (levelTargets != null) {
            for (int i = 0; i < levelTargets.length; i++) {
               if (System.currentTimeMillis() / 100L - this.startTime > (long)((i + 1) * 5)) {
                  ItemIconDrawer item = (ItemIconDrawer)ItemGridScreen.items.elementAt(levelTargets[i]);
                  names = names + CipherWorker.decrypt("") + item.name;
               }
            }
         }

         this.shotState = 3;
      }

      if (this.running) {
         // Once all three targets are revealed, the soft buttons switch to ready, reload and
         // reset.
         if (this.centerItem == this.fireButton) {
            int c = 0;

            for (int i = 0; i < this.fired.length; i++) {
               if (this.fired[i]) {
                  c++;
               }
            }

            if (c == 3) {
               this.centerItem = this.readyButton;
               this.leftItem = this.reloadButton;
               this.rightItem = this.resetButton;
            }
         }

         for (int ix = 0; ix < this.particles.size(); ix++) {
            Bounds3 p = (Bounds3)this.particles.elementAt(ix);
            // Horizontal speed shrinks by one toward ±1 each tick, dy grows by one as gravity, and
            // particles expire after 20 ticks.
            p.x += p.width;
            if (p.width > 1 || p.width < -1) {
               p.width -= p.width / (p.width < 0 ? -p.width : p.width);
            }

            p.y += p.dy;
            p.dy++;
            p.age++;
            if (p.age > 20) {
               this.particles.removeElement(p);
            }
         }

         if (levelTargets != null) {
            for (int ix = 0; ix < levelTargets.length; ix++) {
               // Each target reveals once, half a second after the previous one, with a particle
               // burst at its position.
               if (!this.fired[ix] && System.currentTimeMillis() / 100L - this.startTime > (long)((ix + 1) * 5)) {
                  this.fired[ix] = true;
                  this.spawnParticles(targetXs[ix], targetYs[ix]);
               }
            }
         }
      }
   }

   /**
    * Adds 10 particles at (x, y), alternating left and right, with horizontal speed 0..7 and
    * upward speed 0..6.
    */
   private void spawnParticles(int x, int y) {
      for (int i = 0; i < 10; i++) {
         int dir = 1;
         if (i % 2 == 0) {
            dir = -1;
         }

         Bounds3 p = new Bounds3(x, y);
         p.age = 0;
         p.width = dir * (this.random.nextInt(80) / 10);
         p.dy = -this.random.nextInt(70) / 10;
         this.particles.addElement(p);
      }
   }

   /**
    * Only outside a reveal: touch button 1 arms the screen and stands in for key 5, and a release
    * above 90 degrees locks the angle, sends the cursor and shows the fire button.
    */
   @Override
   public final void handleInput() {
      if (!this.running) {
         if (GameCanvas.getTouchedButton() == 1) {
            if (GameCanvas.pressHeld) {
               this.armed = true;
               GameCanvas.keysHeld[5] = true;
            }

            if (GameCanvas.pressTapped) {
               GameCanvas.keysReleased[5] = true;
            }
         }

         if (GameCanvas.keysHeld[5] && !this.shooting && this.armed) {
            if (this.aimAngle < 270) {
               this.aimAngle += 3;
            }
         } else if (this.aimAngle > 90 && this.returning) {
            this.aimAngle -= 3;
         }

         if (GameCanvas.keysReleased[5]) {
            if (this.aimAngle > 90 && !this.shooting && this.armed) {
               this.lockedAngle = this.aimAngle;
               PacketSender.getInstance().sendByte87(ItemGridScreen.cursor);
               this.centerItem = this.fireButton;
               System.out.println(ItemGridScreen.cursor);
            }

            GameCanvas.keysReleased[5] = false;
         }
      }

      super.handleInput();
   }

   /**
    * Spin speed is 100 plus how far the barrel rose, e.g. lockedAngle 180 gives 190. If
    * LaunchThread.state is 1 and a target's item name contains LaunchThread.target, the HUD status
    * is reset once.
    */
   public final void fire() {
      if (LaunchThread.state == 1) {
         for (int i = 0; i < levelTargets.length; i++) {
            if (((ItemIconDrawer)ItemGridScreen.items.elementAt(levelTargets[i])).name.contains(LaunchThread.target)) {
               HudRenderer.resetStatus();
               break;
            }
         }
      }

      this.centerItem = this.fireButton;
      this.spinFrames = 100 + (this.lockedAngle - 90);
      this.shooting = true;
      this.rightItem = this.readyButton;
      this.returning = true;
      GameCanvas.clearKeyEvents();
   }

   @Override
   public final void paint(Graphics g) {
      if (this.overlay != null) {
         this.overlay.paint(g);
      }

      GameCanvas.resetClip(g);
      int spinIndex = this.spinTick / 20;

      for (int i = 0; i < this.sectorCount; i++) {
         int angle = spinIndex + i * this.sectorAngle;
         if (angle > 360) {
            angle -= 360;
         }

         // Only slots from 82 to 278 degrees are drawn, the half of the ring left of centre plus 8
         // degrees on each side.
         if (angle >= 82 && angle <= 278) {
            int angleIdx = MathUtil.angleIndex(angle);
            int cos = this.radius * MathUtil.cos(angleIdx);
            int sin = this.radius * MathUtil.sin(angleIdx);
            int cosScaled = cos >> 10;
            int sinScaled = -sin >> 10;
            g.drawImage(this.dotImage, this.center.x + cosScaled, this.center.y + sinScaled, 3);
         }
      }

      if (this.running && levelTargets != null) {
         for (int ix = 0; ix < levelTargets.length; ix++) {
            if (System.currentTimeMillis() / 100L - this.startTime > (long)((ix + 1) * 5)) {
               ItemIconDrawer item = (ItemIconDrawer)ItemGridScreen.items.elementAt(levelTargets[ix]);
               item.drawIcon(g, targetXs[ix], targetYs[ix]);
            }
         }
      }

      // Counts hidden in-range slots; at elapsed 12 tenths the first slot in 150..210 misses
      // window (0,5] and the second misses (5,10], so both are hidden, while the third matches
      // (10,15] and is drawn.
      int hitCount = 0;

      for (int i = 0; i < this.sectorCount; i++) {
         int angle = spinIndex + i * this.sectorAngle;
         if (angle > 360) {
            angle -= 360;
         }

         if (angle >= 82 && angle <= 278) {
            int angleIdx = MathUtil.angleIndex(angle);
            int cos = this.radius * MathUtil.cos(angleIdx);
            int sin = this.radius * MathUtil.sin(angleIdx);
            int cosScaled = cos >> 10;
            int sinScaled = -sin >> 10;
            long elapsed = System.currentTimeMillis() / 100L - this.startTime;
            // While running, slots in the 150..210 range are only drawn during their own short time window
            if (!this.running || angle < 150 || angle > 210 || elapsed <= (long)((hitCount + 1) * 5) && elapsed > (long)((hitCount + 1) * 5 - 5)) {
               g.drawImage(this.hitImage, this.center.x + cosScaled, this.center.y + sinScaled, 3);
            } else {
               hitCount++;
            }
         }
      }

      g.setColor(9013127);
      g.fillRect(this.center.x - 18, this.center.y - 18, 18, 36);
      // Transform 1 flips the base image vertically, and anchors 40 and 24 are BOTTOM|RIGHT and
      // TOP|RIGHT, so two mirrored halves meet at center.y.
      g.drawRegion(this.baseImage, 0, 0, this.baseImage.getWidth(), this.baseImage.getHeight(), 0, this.center.x, this.center.y, 40);
      g.drawRegion(this.baseImage, 0, 0, this.baseImage.getWidth(), this.baseImage.getHeight(), 1, this.center.x, this.center.y, 24);
      if (ItemGridScreen.cursor >= 0 && ItemGridScreen.cursor < ItemGridScreen.items.size()) {
         ItemIconDrawer cur = (ItemIconDrawer)ItemGridScreen.items.elementAt(ItemGridScreen.cursor);
         if (cur != null) {
            cur.drawIcon(g, this.center.x - this.baseImage.getWidth() + 28, this.center.y);
         }
      }

      // Barrel triangle: the tip is radius / 3 + 2 pixels along aimAngle (32 for radius 90), and
      // the base corners are 6 pixels out at aimAngle ± 90.
      int barrelLen = this.radius / 3 + 2;
      int angleIdx = this.aimAngle + 90;
      if (angleIdx > 360) {
         angleIdx -= 360;
      }

      int ang = MathUtil.angleIndex(this.aimAngle);
      int cos = barrelLen * MathUtil.cos(ang);
      int sin = barrelLen * MathUtil.sin(ang);
      int x1 = cos >> 10;
      int y1 = -sin >> 10;
      ang = MathUtil.angleIndex(angleIdx);
      cos = 6 * MathUtil.cos(ang);
      sin = 6 * MathUtil.sin(ang);
      int x2 = cos >> 10;
      int y2 = -sin >> 10;
      int reverseAngle = this.aimAngle - 90;
      if (reverseAngle < 0) {
         reverseAngle += 360;
      }

      ang = MathUtil.angleIndex(reverseAngle);
      cos = 6 * MathUtil.cos(ang);
      sin = 6 * MathUtil.sin(ang);
      int x3 = cos >> 10;
      int y3 = -sin >> 10;
      g.setColor(16723502);
      g.fillTriangle(this.center.x + x1, this.center.y + y1, this.center.x + x2, this.center.y + y2, this.center.x + x3, this.center.y + y3);
      g.fillRoundRect(this.center.x - 6, this.center.y - 6, 12, 12, 12, 12);
      if (this.running || this.spinFrames > 0) {

         for (int ix = 0; ix < this.particles.size(); ix++) {
            Bounds3 p = (Bounds3)this.particles.elementAt(ix);
            // Sprite frame advances every 5 ticks; from age 20 no frame is drawn.
            int frame = p.age / 5;
            if (frame < 4) {
               this.ring.drawFrame(frame, p.x, p.y, 0, 3, g);
            }

            this.shotState++;
            if (this.shotState >= 2) {
               this.shotState = 2;
            }
         }
      }

      super.paint(g);
   }

   /**
    * Static accessors reach private members from other package classes; setArmed always sets armed
    * to true.
    */
   static void setArmed(AimScreen obj, boolean b) {
      obj.armed = true;
   }

   static MenuItem getIdleButton(AimScreen obj) {
      return obj.idleButton;
   }

   static MenuItem getAimButton(AimScreen obj) {
      return obj.aimButton;
   }

   static MenuItem getReadyButton(AimScreen obj) {
      return obj.readyButton;
   }

   static {
      Bootstrap.initModule(54);
      cinitclone();
   }

   public static void cinitclone() {
      targetXs = new int[3];
      targetYs = new int[3];
      levelTargets = null;
   }

   /**
    * Drops the singleton and static arrays, so the next getInstance builds a new screen.
    */
   public static void clears() {
      instance = null;
      targetXs = null;
      targetYs = null;
      levelTargets = null;
   }
}
