/*
 * Runs a wheel screen. The player holds a key or touch button to swing a pointer from 90 toward
 * 270, and releasing it sends the cursor item through PacketSender and switches to the fire state.
 * fire turns the saved aim into a spin speed. On each call, onExit slows the wheel until its dots
 * line up, then places the selected slots at 150, 180 and 210 and reveals them half a second apart
 * with particle bursts. paint draws the dots, revealed items, base, pointer and particles, and it
 * advances phase. getInstance shares one instance until clears drops it.
 */
package game.ui;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** 转盘界面：按住蓄力后转盘旋转，停下后依次揭示选中的物品。 */
public final class TurretScreen extends BaseScreen {
   private static TurretScreen instance = null;

   private Image dotImage;

   private Image baseImage;

   private Image dotHitImage;

   private RegionSprite indicator;

   /**
    * Wheel radius in px: 80 on screens narrower than 200, otherwise 90.
    */
   private int radius;

   /**
    * Wheel rotation in twentieths of a degree, kept in 0..7199 so that spinAngle/20 is a degree.
    */
   private int spinAngle;

   private int dotStep;

   /**
    * Extra rotation per onExit call on top of the base 10; zero means the wheel is still.
    */
   private int spinTime;

   /**
    * Pointer angle in degrees, 90 at rest and up to 270 while held.
    */
   public int aim;

   private int dotCount;

   /**
    * Aim captured at release; fire turns it into the spin speed.
    */
   private int savedAim;
   private ItemData center;
   private boolean firing = false;
   private boolean running = false;
   private boolean armed = false;
   public BaseScreen overlay = null;
   private MenuItem2 idleState;
   private MenuItem2 fireState;
   private MenuItem2 readyState;
   private MenuItem2 timeoutState;
   private MenuItem2 resultState;
   private MenuItem2 doneState;
   private Vector pendingHits = new Vector();
   /**
    * Time the slots were placed, in tenths of a second. Slot i is revealed once more than (i+1)*5
    * tenths have passed.
    */
   private long shotStartTime = 0L;
   /**
    * One flag per slot, set when that slot's burst is spawned.
    */
   private boolean[] dotHit;
   /**
    * Live particles: width and velY act as horizontal and vertical speed, and life acts as age.
    */
   private Vector shots;
   public boolean returning;
   private Random random = new Random(System.currentTimeMillis());
   /**
    * Screen positions of the result slots, filled when the spin stops.
    */
   private static int[] dotX;
   private static int[] dotY;
   /**
    * Set to -1 on reset. paint raises it once per particle drawn, up to 2, and onExit moves it to
    * 3 once all particles are gone.
    */
   private byte phase = -1;
   /**
    * Indices into GridScreen2.items for the result slots; this class only sets it to null.
    */
   public static byte[] selectedIds = null;




   public static TurretScreen getInstance() {
      if (instance == null) {
         instance = new TurretScreen();
         return instance;
      } else {
         return instance;
      }
   }

   public final void show() {
      // Clearing the held flag first stops a press made before the screen opened from raising the
      // aim.
      MainCanvas.keysHeld[5] = false;
      super.show();
      this.resetState();
      this.activeItem = this.timeoutState;
   }

   /**
    * Images are loaded between ResourceArchive.open and release. A dotStep of 30 gives 12 dots
    * around the wheel.
    */
   public TurretScreen() {
      String resName = CipherWorker.decrypt("");
      ResourceArchive.open(resName);
      this.baseImage = ResourceArchive.loadImage(CipherWorker.decrypt(""));
      this.dotHitImage = ResourceArchive.loadImage(CipherWorker.decrypt(""));
      this.indicator = RegionSprite.load(CipherWorker.decrypt(""), 11, 11);
      this.dotImage = ResourceArchive.loadImage(CipherWorker.decrypt(""));
      ResourceArchive.release();
      if (MainCanvas.screenWidth < 200) {
         this.radius = 80;
      } else {
         this.radius = 90;
      }

      this.center = new ItemData(MainCanvas.screenWidth, MainCanvas.screenHeight + 1);
      this.dotStep = 30;
      this.dotCount = 360 / this.dotStep;
      this.idleState = new MenuItem2("", new ToggleTask(this));
      this.fireState = new MenuItem2("", new StopAction3(this));
      this.readyState = new MenuItem2(CipherWorker.decrypt(""), new StopAction3(this));
      this.timeoutState = new MenuItem2(CipherWorker.decrypt(""), new SettingsThread(this, 1999));
      this.doneState = new MenuItem2(CipherWorker.decrypt(""), new PauseClickListener(this));
      this.resultState = new MenuItem2(CipherWorker.decrypt(""), new SaveAction3(this));
      this.currentItem = this.idleState;
      this.pendingItem = this.readyState;
      this.aim = 90;
      this.dotHit = new boolean[3];
      this.shots = new Vector();
   }

   /**
    * Returns to idle but leaves spinAngle, aim, armed and activeItem unchanged.
    */
   protected final void resetState() {
      this.running = false;
      this.firing = false;
      this.currentItem = this.idleState;
      this.pendingItem = this.readyState;
      this.shotStartTime = 0L;

      for(int slot = 0; slot < 3; ++slot) {
         this.dotHit[slot] = false;
      }

      this.shots.removeAllElements();
      this.pendingHits.removeAllElements();
      this.phase = (byte)-1;
   }

   public final void onExit() {
      if (this.overlay != null) {
         this.overlay.onExit();
      }

      // Each call turns the wheel by spinTime+10 and wraps below zero by 7200, one full turn.
      if (this.spinTime > 0) {
         this.spinAngle -= this.spinTime + 10;
         if (this.spinAngle < 0) {
            this.spinAngle += 7200;
         }

         // 速度低于 10 后，等转到与圆点对齐时停止
         if (this.spinTime < 10) {
            // The test holds across a 20-unit window, and below speed 10 the step is at most 19,
            // so the wheel cannot skip it. For example, savedAim 93 gives 103, which drops by 10
            // to 3; the wheel then turns 13 units per call until aligned. A start that is a
            // multiple of 10 reaches 0 by the decrement instead.
            if (this.spinAngle / 20 % 30 == 0) {
               this.spinTime = 0;
            }
         } else {
            this.spinTime -= 10;
         }
      } else if (this.firing) {
         dotX = new int[selectedIds.length];
         dotY = new int[selectedIds.length];
         this.firing = false;
         this.running = true;
         this.armed = false;
         this.shotStartTime = System.currentTimeMillis() / 100L;

         for (int slot = 0; slot < selectedIds.length; ++slot) {
            int slotAngle;
            if (slot == 0) {
                slotAngle = 150;
            } else if (slot == 1) {
                slotAngle = 180;
            } else {
                slotAngle = 210;
            }

            int angle = GeoMath.normalizeAngle(slotAngle);
            int dx = this.radius * GeoMath.cos(angle) >> 10;
            int dy = -(this.radius * GeoMath.sin(angle)) >> 10;
            dotX[slot] = this.center.posX + dx;
            dotY[slot] = this.center.posY + dy;
         }
      }

      // Runs once: after paint has pushed phase to 2 and every particle has expired, phase becomes
      // 3.
      if (this.phase == 2 && this.shots.size() == 0) {
         String msg = CipherWorker.decrypt("");
         if (selectedIds != null) {
             for (int slot = 0; slot < selectedIds.length; ++slot) {
                 if (System.currentTimeMillis() / 100L - this.shotStartTime > (long) ((slot + 1) * 5)) {
                     msg = msg + CipherWorker.decrypt("") + ((DrawableItem) GridScreen2.items.elementAt(selectedIds[slot])).text;
                 }
             }
         }
         this.phase = (byte)3;
      }

      if (this.running) {
         // The result, ready and done states are set only after all three slot flags are true.
         if (this.currentItem == this.fireState) {
            int hitCount = 0;

            for(int slot = 0; slot < this.dotHit.length; ++slot) {
               if (this.dotHit[slot]) {
                  ++hitCount;
               }
            }

            if (hitCount == 3) {
               this.currentItem = this.readyState;
               this.activeItem = this.resultState;
               this.pendingItem = this.doneState;
            }
         }

         for(int index = 0; index < this.shots.size(); ++index) {
            ItemStats shot = (ItemStats)this.shots.elementAt(index);
            shot.offsetX += shot.width;
            // 水平速度每帧向 0 衰减 1
            if (shot.width > 1 || shot.width < -1) {
               // step becomes the sign of width, so the speed stops at ±1: a width of 5 goes 4, 3,
               // 2, 1.
               int step = shot.width;
               step /= step < 0 ? -step : step;
               shot.width -= step;
            }

            // Vertical speed grows by 1 per call, so particles arc downward; each is removed once
            // its life passes 20.
            shot.offsetY += shot.velY;
            ++shot.velY;
            ++shot.life;
            if (shot.life > 20) {
               this.shots.removeElement(shot);
            }
         }

         if (selectedIds != null) {
             for (int slot = 0; slot < selectedIds.length; ++slot) {
                 // Each slot spawns its burst once, when its reveal time passes.
                 if (!this.dotHit[slot] && System.currentTimeMillis() / 100L - this.shotStartTime > (long) ((slot + 1) * 5)) {
                     this.dotHit[slot] = true;
                     this.spawnShot(dotX[slot], dotY[slot]);
                 }
             }
         }
      }
   }

   /**
    * Adds ten particles at the slot. Even indices move left and odd ones right, with horizontal
    * speed 0..7 and upward speed 0..6, because integer division by 10 truncates.
    */
   private void spawnShot(int x, int y) {
      for(int index = 0; index < 10; ++index) {
         byte dir = 1;
         if (index % 2 == 0) {
            dir = -1;
         }

         ItemStats shot = new ItemStats(x, y);
         new ItemStats(x, y).life = 0;
         shot.width = dir * (this.random.nextInt(80) / 10);
         shot.velY = -this.random.nextInt(70) / 10;
         this.shots.addElement(shot);
      }

   }

   public final void handleInput() {
      // Aim only changes before the wheel runs. Touch button 1 stands in for key 5: holding it
      // arms the screen and marks the key as held.
      if (!this.running) {
         if (MainCanvas.getTouchedButton() == 1) {
            if (MainCanvas.pointerHeld) {
               this.armed = true;
               MainCanvas.keysHeld[5] = true;
            }

            if (MainCanvas.releasePending) {
               MainCanvas.keysReleased[5] = true;
            }
         }

         // Aim rises by 3 per call while the screen is armed and held, stopping at 270 (90 +
         // 60*3). Otherwise, once returning is set, it falls back toward 90.
         if (!MainCanvas.keysHeld[5] || this.firing || !this.armed) {
            if (this.aim > 90 && this.returning) {
               this.aim -= 3;
            }
         } else if (this.aim < 270) {
            this.aim += 3;
         }

         // A release fires only if the pointer has moved past 90; the release flag is cleared
         // either way.
         if (MainCanvas.keysReleased[5]) {
            if (this.aim > 90 && !this.firing && this.armed) {
               this.savedAim = this.aim;
               PacketSender.getInstance().sendByteCmd87(GridScreen2.cursor);
               this.currentItem = this.fireState;
               System.out.println(GridScreen2.cursor);
            }

            MainCanvas.keysReleased[5] = false;
         }
      }

      super.handleInput();
   }

   /**
    * In mode 1, hints are cleared when any selected item's text contains SettingsThread.name. The
    * spin speed is 100 plus how far past 90 the pointer went, so it ranges from 103 to 280.
    */
   public final void fire() {
      if (SettingsThread.mode == 1) {
         boolean found = false;

         for(int slot = 0; slot < selectedIds.length; ++slot) {
            if (((DrawableItem) GridScreen2.items.elementAt(selectedIds[slot])).text.contains(SettingsThread.name)) {
               found = true;
               break;
            }
         }

         if (found) {
            SunScreen.clearHints();
         }
      }

      this.currentItem = this.fireState;
      this.spinTime = 100 + (this.savedAim - 90);
      this.firing = true;
      this.pendingItem = this.readyState;
      this.returning = true;
      MainCanvas.clearLayer();
   }

   public final void paint(Graphics g) {
      if (this.overlay != null) {
         this.overlay.paint(g);
      }

      MainCanvas.setupClip(g);

      // Dots sit every 30 degrees from the wheel angle, and only those between 82 and 278 are
      // drawn. After alignment the base angle is a multiple of 30, so dots land on the slot angles
      // 150, 180 and 210.
      int baseAngle = this.spinAngle / 20;
      for(int dot = 0; dot < this.dotCount; ++dot) {
         int dotAngle = baseAngle + dot * this.dotStep;
         if (dotAngle > 360) {
            dotAngle -= 360;
         }

         if (dotAngle >= 82 && dotAngle <= 278) {
            int angle = GeoMath.normalizeAngle(dotAngle);
            int dx = this.radius * GeoMath.cos(angle) >> 10;
            int dy = -(this.radius * GeoMath.sin(angle)) >> 10;
            g.drawImage(this.dotImage, this.center.posX + dx, this.center.posY + dy, 3);
         }
      }

      if (this.running) {
         // Each revealed slot shows its item at its slot position.
         if (selectedIds != null) {
             for (int slot = 0; slot < selectedIds.length; ++slot) {
                 if (System.currentTimeMillis() / 100L - this.shotStartTime > (long) ((slot + 1) * 5)) {
                     ((DrawableItem) GridScreen2.items.elementAt(selectedIds[slot])).draw(g, dotX[slot], dotY[slot]);
                 }
             }
         }
      }

      int revealed = 0;

      for(int dot = 0; dot < this.dotCount; ++dot) {
         int dotAngle = baseAngle + dot * this.dotStep;
         if (dotAngle > 360) {
            dotAngle -= 360;
         }

         if (dotAngle >= 82 && dotAngle <= 278) {
            int angle = GeoMath.normalizeAngle(dotAngle);
            int dx = this.radius * GeoMath.cos(angle) >> 10;
            int dy = -(this.radius * GeoMath.sin(angle)) >> 10;
            long elapsed = System.currentTimeMillis() / 100L - this.shotStartTime;
            // While the wheel runs, dots in 150..210 drop the hit overlay outside the current
            // reveal window, and revealed counts only the skipped dots. At elapsed 7, the first
            // such dot is skipped (7 > 5) and the next two keep the overlay, since 7 is neither
            // above 10 nor at most 5.
            if (this.running && dotAngle >= 150 && dotAngle <= 210 && (elapsed > (long) ((revealed + 1) * 5) || elapsed <= (long) ((revealed + 1) * 5 - 5))) {
               ++revealed;
               continue;
            }

            g.drawImage(this.dotHitImage, this.center.posX + dx, this.center.posY + dy, 3);
         }
      }

      g.setColor(9013127);
      g.fillRect(this.center.posX - 18, this.center.posY - 18, 18, 36);
      // The base image ends at the centre from above and is drawn vertically flipped below it
      // (transform 1), both to the left of the centre.
      g.drawRegion(this.baseImage, 0, 0, this.baseImage.getWidth(), this.baseImage.getHeight(), 0, this.center.posX, this.center.posY, 40);
      g.drawRegion(this.baseImage, 0, 0, this.baseImage.getWidth(), this.baseImage.getHeight(), 1, this.center.posX, this.center.posY, 24);
      DrawableItem current;
      if (GridScreen2.cursor >= 0 && GridScreen2.cursor < GridScreen2.items.size() && (current = (DrawableItem) GridScreen2.items.elementAt(GridScreen2.cursor)) != null) {
         current.draw(g, this.center.posX - this.baseImage.getWidth() + 28, this.center.posY);
      }

      // 指针：尖端沿 aim 方向，底边两点在 aim ±90 度方向
      int tipAngle = GeoMath.normalizeAngle(this.aim);
      // The tip length is radius/3+2, which is 28 or 32 px. The base corners sit 6 px out at aim
      // ±90, wrapped into 0..360.
      int tipX = (this.radius / 3 + 2) * GeoMath.cos(tipAngle) >> 10;
      int tipY = -((this.radius / 3 + 2) * GeoMath.sin(tipAngle)) >> 10;
      int leftAngle = this.aim + 90;
      if (leftAngle > 360) {
         leftAngle -= 360;
      }

      int leftNorm = GeoMath.normalizeAngle(leftAngle);
      int leftX = 6 * GeoMath.cos(leftNorm) >> 10;
      int leftY = -(6 * GeoMath.sin(leftNorm)) >> 10;
      int rightAngle = this.aim - 90;
      if (rightAngle < 0) {
         rightAngle += 360;
      }

      int rightNorm = GeoMath.normalizeAngle(rightAngle);
      int rightX = 6 * GeoMath.cos(rightNorm) >> 10;
      int rightY = -(6 * GeoMath.sin(rightNorm)) >> 10;
      g.setColor(16723502);
      g.fillTriangle(this.center.posX + tipX, this.center.posY + tipY, this.center.posX + leftX, this.center.posY + leftY, this.center.posX + rightX, this.center.posY + rightY);
      g.fillRoundRect(this.center.posX - 6, this.center.posY - 6, 12, 12, 12, 12);
      if (this.running || this.spinTime > 0) {
         for(int index = 0; index < this.shots.size(); ++index) {
            ItemStats shot = (ItemStats)this.shots.elementAt(index);
            // Particles show frames 0..3 for life 0..19; at life 20 nothing is drawn.
            int frame = shot.life / 5;
            if (frame < 4) {
               this.indicator.drawFrame(frame, shot.offsetX, shot.offsetY, 0, 3, g);
            }

            // phase rises once per particle drawn, so from -1 it reaches its cap of 2 after three
            // draws.
            ++this.phase;
            if (this.phase >= 2) {
               this.phase = (byte)2;
            }
         }
      }

      super.paint(g);
   }

   /**
    * Sets armed to true for other classes in the package.
    */
   static void arm(TurretScreen screen, boolean value) {
      screen.armed = true;
   }

   /**
    * Package-level accessors for the private menu states.
    */
   static MenuItem2 getIdleState(TurretScreen screen) {
      return screen.idleState;
   }

   static MenuItem2 getTimeoutState(TurretScreen screen) {
      return screen.timeoutState;
   }

   static MenuItem2 getReadyState(TurretScreen screen) {
      return screen.readyState;
   }

   /**
    * Resets the static slot data; the static block calls it when the class loads.
    */
   public static void cinitclone() {
       dotX = new int[3];
       dotY = new int[3];
       selectedIds = null;
   }

   /**
    * Dropping the instance makes the next getInstance build a new screen and reload its images.
    */
   public static void clears() {
       instance = null;
       dotX = null;
       dotY = null;
       selectedIds = null;
   }

   static {
      Bootstrap.init(54);
      cinitclone();
   }

    /**
     * Menu slots that the state changes rewrite; onExit compares currentItem with fireState.
     */
    public MenuItem2 activeItem;
    public MenuItem2 currentItem;
    public MenuItem2 pendingItem;
}
