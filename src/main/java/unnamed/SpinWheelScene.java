/*
 * A singleton screen that shows a spinning wheel, a charge pointer and reveals of up to three
 * prize items. handleInput raises the pointer while key 5 (or the touch button) is held. On
 * release it records stopAngle and sends the board cursor. startSpin then turns stopAngle into a
 * spin speed. onEnter is called repeatedly: it slows the wheel until it settles on a 30-degree
 * slot, then reveals each entry of the static winningIndexes half a second apart with a particle
 * burst. After three reveals the menu changes to the result and finish items. paint draws the
 * wheel from spinPosition, the revealed items, the hub, the pointer and the particles.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpinWheelScene extends BaseScreen {
   private static SpinWheelScene instance;
   private Image spokeImage;
   private Image hubImage;
   private Image markerImage;
   private SpriteSheet4 effectSprite;
   private int wheelRadius;
   /**
    * Wheel rotation in twentieths of a degree: paint uses spinPosition / 20 as the base angle, and
    * the value wraps within 0..7199.
    */
   private int spinPosition;
   private int segmentAngle;
   private int spinSpeed;
   /**
    * The charge pointer's angle in degrees. It rests at 90 and rises in steps of 3 up to 270 while
    * charging.
    */
   public int pointerAngle;
   private int segmentCount;
   private int stopAngle;
   private Cell2 wheelCenter;
   /**
    * spinPending is set by startSpin and consumed once the wheel stops. spinning covers the reveal
    * stage that follows. armed must be true before holding the key can charge the pointer.
    */
   private boolean spinPending;
   private boolean spinning;
   private boolean armed = false;
   public BaseScreen overlay;
   private MenuItem startButton;
   private MenuItem idleState;
   private MenuItem spinState;
   private MenuItem pauseState;
   private MenuItem resultState;
   private MenuItem finishState;
   private Vector effects = new Vector();
   /**
    * The reveal clock, counted in tenths of a second (currentTimeMillis / 100).
    */
   private long spinStartTime = 0L;
   private boolean[] segmentHit;
   private Vector particles;
   public boolean stopping;
   private Random random = new Random(System.currentTimeMillis());
   private static int[] targetX;
   private static int[] targetY;
   /**
    * Reveal stage counter. reset sets it to -1, paint raises it while particles exist (capped at
    * 2), and onEnter moves it to 3 once those particles are gone.
    */
   private byte phase = -1;
   /**
    * Board cell indexes of the prizes to reveal. They must be set before the wheel stops, and
    * there can be at most three, the size of segmentHit.
    */
   public static byte[] winningIndexes;

   /**
    * Created lazily on first use. After clears, the next call builds a new scene and reloads its
    * images.
    */
   public static SpinWheelScene getInstance() {
      return instance == null ? (instance = new SpinWheelScene()) : instance;
   }

   /**
    * Returns the spin flags, menu items, reveal markers, particles and phase to their starting
    * values. spinPosition, spinSpeed and pointerAngle keep their values.
    */
   protected final void reset() {
      this.spinning = false;
      this.spinPending = false;
      this.centerItem = this.startButton;
      this.rightItem = this.spinState;
      this.spinStartTime = 0L;

      for(int i = 0; i < 3; ++i) {
         this.segmentHit[i] = false;
      }

      this.particles.removeAllElements();
      this.effects.removeAllElements();
      this.phase = -1;
   }

   /**
    * Releases key 5 before showing, so a key held on the previous screen does not start charging
    * the pointer.
    */
   @Override
   public final void show() {
      GameCanvas.keysHeld[5] = false;
      super.show();
      this.reset();
      this.leftItem = this.pauseState;
   }

   /**
    * One update step. The wheel slows by 10 speed units per call. When a pending spin finds the
    * wheel stopped, it lays out the prize targets and starts the reveal clock. It then moves the
    * particles and reveals due prizes.
    */
   @Override
   public final void onEnter() {
      if (this.overlay != null) {
         this.overlay.onEnter();
      }

      // Each call moves the wheel by speed + 10. For example, a stopAngle of 105 gives speed 115,
      // so the moves are 125, 115 ... 25. Once speed falls to 5, the wheel keeps moving 15 per
      // call until the base angle lands on a multiple of 30. When stopAngle - 90 is a multiple of
      // 10, speed reaches 0 exactly and no alignment step runs.
      if (this.spinSpeed > 0) {
         this.spinPosition -= this.spinSpeed + 10;
         if (this.spinPosition < 0) {
            this.spinPosition += 360 * 20;
         }

         if (this.spinSpeed < 10) {
            if (this.spinPosition / 20 % 30 == 0) {
               this.spinSpeed = 0;
            }
         } else {
            this.spinSpeed -= 10;
         }
      } else if (this.spinPending) {
         // This branch is reached only after the wheel has come to rest, because startSpin sets
         // the speed and the pending flag together.
         targetX = new int[winningIndexes.length];
         targetY = new int[winningIndexes.length];
         this.spinPending = false;
         this.spinning = true;
         this.armed = false;
         this.spinStartTime = System.currentTimeMillis() / 100L;

         for(int i = 0; i < winningIndexes.length; ++i) {
            int index = 0;
            // Prizes 0, 1 and 2 sit at 150, 180 and 210 degrees, which matches the slots where
            // paint hides markers during the reveal. Any later prize would also use 210.
            index = i == 0 ? 150 : (i == 1 ? 180 : 210);
            index = Trig.normalize(index);
            // fixed-point trig with 10 fractional bits
            int x = this.wheelRadius * Trig.cos(index) >> 10;
            int y = -(this.wheelRadius * Trig.sin(index)) >> 10;
            targetX[i] = this.wheelCenter.x + x;
            targetY[i] = this.wheelCenter.y + y;
         }
      }

      // Runs once, after paint has pushed phase to 2 and every particle has aged out.
      if (this.phase == 2 && this.particles.size() == 0) {
         String text = KeyScheduleThread.decrypt("");
         if (winningIndexes != null) {
            for(int i = 0; i < winningIndexes.length; ++i) {
               if (System.currentTimeMillis() / 100L - this.spinStartTime > (long)((i + 1) * 5)) {
                  GridItem icon = (GridItem)BoardScreen.cells.elementAt(winningIndexes[i]);
                  text = String.valueOf(text) + KeyScheduleThread.decrypt("") + icon.text;
               }
            }
         }

         this.phase = 3;
      }

      if (this.spinning) {
         if (this.centerItem == this.idleState) {
            int hits = 0;

            for(int i = 0; i < this.segmentHit.length; ++i) {
               if (this.segmentHit[i]) {
                  ++hits;
               }
            }

            // All three prizes have been revealed, so the menu changes to the result and finish
            // items.
            if (hits == 3) {
               this.centerItem = this.spinState;
               this.leftItem = this.resultState;
               this.rightItem = this.finishState;
            }
         }

         for(int i = 0; i < this.particles.size(); ++i) {
            SlotRect particle = (SlotRect)this.particles.elementAt(i);
            particle.col += particle.velocityX;
            // Each step brings the horizontal speed one unit closer to ±1, so a particle always
            // keeps some sideways drift. Adding 1 to velocityY each step pulls it down. A particle
            // is removed after 21 steps.
            if (particle.velocityX > 1 || particle.velocityX < -1) {
               int vx = particle.velocityX;
               particle.velocityX -= vx / (vx < 0 ? -vx : vx);
            }

            particle.row += particle.velocityY;
            ++particle.velocityY;
            ++particle.age;
            if (particle.age > 20) {
               this.particles.removeElement(particle);
            }
         }

         if (winningIndexes != null) {
            for(int i = 0; i < winningIndexes.length; ++i) {
               // Prize i appears once more than (i + 1) * 5 tenths of a second have passed, that
               // is after 0.5, 1.0 and 1.5 seconds. Its burst is spawned only the first time.
               if (!this.segmentHit[i] && System.currentTimeMillis() / 100L - this.spinStartTime > (long)((i + 1) * 5)) {
                  this.segmentHit[i] = true;
                  this.spawnParticles(targetX[i], targetY[i]);
               }
            }
         }
      }

   }

   /**
    * Adds ten particles at one point, alternating left and right (even k goes left). Each gets a
    * horizontal speed of 0 to 7 and an upward speed of 0 to 6.
    */
   private void spawnParticles(int x, int y) {
      for(int k = 0; k < 10; ++k) {
         int dir = 1;
         if (k % 2 == 0) {
            dir = -1;
         }

         SlotRect particle = new SlotRect(x, y);
         new SlotRect(x, y).age = 0;
         particle.velocityX = dir * (this.random.nextInt(80) / 10);
         particle.velocityY = -this.random.nextInt(70) / 10;
         this.particles.addElement(particle);
      }

   }

   public SpinWheelScene() {
      ResourceArchive.loadResource(CipherTableWorker.decryptString(""));
      this.hubImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
      this.markerImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
      this.effectSprite = SpriteSheet4.load(CipherTableWorker.decryptString(""), 11, 11);
      this.spokeImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(""));
      ResourceArchive.releaseInstance();
      // Screens narrower than 200 px use a radius of 80, others use 90. With 30-degree segments
      // the wheel has 12 positions.
      this.wheelRadius = GameCanvas.screenWidth < 200 ? 80 : 90;
      this.wheelCenter = new Cell2(GameCanvas.screenWidth, GameCanvas.screenHeight + 1);
      this.segmentAngle = 30;
      this.segmentCount = 360 / this.segmentAngle;
      this.startButton = new MenuItem("", new ShowTask(this));
      this.idleState = new MenuItem("", new StopAction(this));
      this.spinState = new MenuItem(CipherTableWorker.decryptString(""), new StopAction(this));
      this.pauseState = new MenuItem(CipherTableWorker.decryptString(""), new MenuThread(this, 1999));
      this.finishState = new MenuItem(CipherTableWorker.decryptString(""), new CloseAction2(this));
      this.resultState = new MenuItem(CipherTableWorker.decryptString(""), new ResultClickListener(this));
      this.centerItem = this.startButton;
      this.rightItem = this.spinState;
      this.pointerAngle = 90;
      this.segmentHit = new boolean[3];
      this.particles = new Vector();
   }

   /**
    * Charging is possible only before a spin. A press on touch button 1 stands in for key 5 and
    * also arms the wheel.
    */
   @Override
   public final void handleInput() {
      if (!this.spinning) {
         if (GameCanvas.hitTestButtons() == 1) {
            if (GameCanvas.pointerDown) {
               this.armed = true;
               GameCanvas.keysHeld[5] = true;
            }

            if (GameCanvas.pointerReleased) {
               GameCanvas.keysReleased[5] = true;
            }
         }

         // Holding the key while armed, with no spin pending, raises the pointer 3 degrees per
         // call up to 270. Otherwise, once stopping is set, the pointer sinks back to 90.
         if (GameCanvas.keysHeld[5] && !this.spinPending && this.armed) {
            if (this.pointerAngle < 270) {
               this.pointerAngle += 3;
            }
         } else if (this.pointerAngle > 90 && this.stopping) {
            this.pointerAngle -= 3;
         }

         // A release above the rest angle locks in stopAngle and sends the board cursor. The
         // release flag is cleared here, so each release is handled once.
         if (GameCanvas.keysReleased[5]) {
            if (this.pointerAngle > 90) {
               if (!this.spinPending && this.armed) {
                  this.stopAngle = this.pointerAngle;
                  PacketSender.getInstance().sendByteCommand87(BoardScreen.cursor);
                  this.centerItem = this.idleState;
                  System.out.println(BoardScreen.cursor);
               }
            }

            GameCanvas.keysReleased[5] = false;
         }
      }

      super.handleInput();
   }

   /**
    * When MenuThread.state is 1 and any prize text contains MenuThread.title, GameOverlay.setFlagZ
    * is called once. The spin speed grows with the charge: 100 plus the degrees the pointer rose.
    */
   public final void startSpin() {
      if (MenuThread.state == 1) {
         for(int i = 0; i < winningIndexes.length; ++i) {
            if (((GridItem)BoardScreen.cells.elementAt(winningIndexes[i])).text.contains(MenuThread.title)) {
               GameOverlay.setFlagZ();
               break;
            }
         }
      }

      this.centerItem = this.idleState;
      this.spinSpeed = 100 + (this.stopAngle - 90);
      this.spinPending = true;
      this.rightItem = this.spinState;
      this.stopping = true;
      GameCanvas.resetInput();
   }

   /**
    * Each draw pass wraps base + k * 30 at most once and draws only angles from 82 to 278. The
    * base is below 360, so one wrap is enough.
    */
   @Override
   public final void paint(Graphics g) {
      if (this.overlay != null) {
         this.overlay.paint(g);
      }

      GameCanvas.resetGraphics(g);
      int base = this.spinPosition / 20;

      int x;
      int y;
      int angle;
      int k;
      int i;
      for(k = 0; k < this.segmentCount; ++k) {
         i = base + k * this.segmentAngle;
         if (i > 360) {
            i -= 360;
         }

         if (i >= 82 && i <= 278) {
            angle = Trig.normalize(i);
            x = this.wheelRadius * Trig.cos(angle) >> 10;
            y = -(this.wheelRadius * Trig.sin(angle)) >> 10;
            g.drawImage(this.spokeImage, this.wheelCenter.x + x, this.wheelCenter.y + y, 3);
         }
      }

      int hidden;
      if (this.spinning) {
         Graphics g2 = g;
         if (winningIndexes != null) {
            for(k = 0; k < winningIndexes.length; ++k) {
               if (System.currentTimeMillis() / 100L - this.spinStartTime > (long)((k + 1) * 5)) {
                  GridItem icon = (GridItem)BoardScreen.cells.elementAt(winningIndexes[k]);
                  icon.draw(g2, targetX[k], targetY[k]);
               }
            }
         }
      }

      hidden = 0;

      for(k = 0; k < this.segmentCount; ++k) {
         i = base + k * this.segmentAngle;
         if (i > 360) {
            i -= 360;
         }

         if (i >= 82 && i <= 278) {
            angle = Trig.normalize(i);
            x = this.wheelRadius * Trig.cos(angle) >> 10;
            y = -(this.wheelRadius * Trig.sin(angle)) >> 10;
            long elapsed = System.currentTimeMillis() / 100L - this.spinStartTime;
            // Inside 150 to 210 degrees, hidden counts the markers already removed, in loop order.
            // Up to 0.5 s all three are drawn. Between 0.5 and 1.0 s the first is hidden. Between
            // 1.0 and 1.5 s the second is also hidden. After that all three are hidden, as their
            // prizes appear in those spots.
            if (!this.spinning || i < 150 || i > 210 || elapsed <= (long)((hidden + 1) * 5) && elapsed > (long)((hidden + 1) * 5 - 5)) {
               g.drawImage(this.markerImage, this.wheelCenter.x + x, this.wheelCenter.y + y, 3);
            } else {
               ++hidden;
            }
         }
      }

      g.setColor(9013127);
      g.fillRect(this.wheelCenter.x - 18, this.wheelCenter.y - 18, 18, 36);
      // The hub is built from the same image drawn twice. Anchor 40 (RIGHT|BOTTOM) places it above
      // the centre, and a TRANS_MIRROR_ROT180 copy with anchor 24 (RIGHT|TOP) is mirrored below
      // it.
      g.drawRegion(this.hubImage, 0, 0, this.hubImage.getWidth(), this.hubImage.getHeight(), 0, this.wheelCenter.x, this.wheelCenter.y, 40);
      g.drawRegion(this.hubImage, 0, 0, this.hubImage.getWidth(), this.hubImage.getHeight(), 1, this.wheelCenter.x, this.wheelCenter.y, 24);
      GridItem icon;
      // The cursor's item is drawn only when the cursor is a valid index into BoardScreen.cells.
      if (BoardScreen.cursor >= 0 && BoardScreen.cursor < BoardScreen.cells.size() && (icon = (GridItem)BoardScreen.cells.elementAt(BoardScreen.cursor)) != null) {
         icon.draw(g, this.wheelCenter.x - this.hubImage.getWidth() + 28, this.wheelCenter.y);
      }

      g.setColor(16723502);
      Graphics g2 = g;
      k = Trig.normalize(this.pointerAngle);
      // The triangle's tip lies wheelRadius / 3 + 2 px out along the pointer angle (28 px for
      // radius 80). Its base corners are 6 px out at 90 degrees to either side.
      i = (this.wheelRadius / 3 + 2) * Trig.cos(k) >> 10;
      angle = -((this.wheelRadius / 3 + 2) * Trig.sin(k)) >> 10;
      x = this.pointerAngle + 90;
      if (x > 360) {
         x -= 360;
      }

      y = Trig.normalize(x);
      int x1 = 6 * Trig.cos(y) >> 10;
      int y1 = -(6 * Trig.sin(y)) >> 10;
      x = this.pointerAngle - 90;
      if (x < 0) {
         x += 360;
      }

      y = Trig.normalize(x);
      int x2 = 6 * Trig.cos(y) >> 10;
      int y2 = -(6 * Trig.sin(y)) >> 10;
      g2.fillTriangle(this.wheelCenter.x + i, this.wheelCenter.y + angle, this.wheelCenter.x + x1, this.wheelCenter.y + y1, this.wheelCenter.x + x2, this.wheelCenter.y + y2);
      g2.fillRoundRect(this.wheelCenter.x - 6, this.wheelCenter.y - 6, 12, 12, 12, 12);
      if (this.spinning || this.spinSpeed > 0) {

         for(k = 0; k < this.particles.size(); ++k) {
            SlotRect particle = (SlotRect)this.particles.elementAt(k);
            // Particles show sprite frames 0 to 3 over ages 0 to 19, five ticks per frame.
            int frame = particle.age / 5;
            if (frame < 4) {
               this.effectSprite.draw(frame, particle.col, particle.row, 0, 3, g2);
            }

            ++this.phase;
            if (this.phase >= 2) {
               this.phase = 2;
            }
         }
      }

      super.paint(g);
   }

   /**
    * Always arms the wheel; the flag argument is not read.
    */
   static void armSpin(SpinWheelScene spin, boolean flag) {
      spin.armed = true;
   }

   static MenuItem getStartButton(SpinWheelScene spin) {
      return spin.startButton;
   }

   static MenuItem getPauseButton(SpinWheelScene spin) {
      return spin.pauseState;
   }

   static MenuItem getSpinButton(SpinWheelScene spin) {
      return spin.spinState;
   }

   /**
    * Starts with three-slot target arrays and no prizes. onEnter replaces the arrays when a spin
    * begins.
    */
   public static void cinitclone() {
      targetX = new int[3];
      targetY = new int[3];
      winningIndexes = null;
   }

   public static void clears() {
      instance = null;
      targetX = null;
      targetY = null;
      winningIndexes = null;
   }

   static {
      Loader.initClass(54);
      cinitclone();
   }
}
