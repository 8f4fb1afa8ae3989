/*
 * Animates a missile flying to a target, leaving two wavering trails of puffs. The constructor
 * sets up a HomingMissile for the given kind and aims it; kind 5 begins at the target's position
 * and lifts the target. Each update steps the missile and places head and tail points on either
 * side of its path, plus two extra points for kind 5 with dual set, and appends them to the trail.
 * paint draws, ages and drops the puffs, then draws the missile images. On arrival update removes
 * this sprite from the back layer, notifies the target and shows up to two labels.
 */
package game.ui2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Missile3 extends Sprite3 {
  private HomingMissile sprite;
  private int speed = 7;
  private int direction = -1;
  private int headX;
  private int headY;
  private int tailX;
  private int tailY;
  private int startX;
  private int startY;
  private int leftX;
  private int leftY;
  private int rightX;
  private int rightY;
  private Vector trail = new Vector();
  public String[] labels;
  private Sprite2 target;
  boolean dual;

  public Missile3(int fromX, int fromY, Sprite2 source, Sprite2 target, byte kind) {
    this.kind = kind;
    this.target = target;
    this.sprite = new HomingMissile();
    this.startX = fromX;
    this.startY = fromY;
    // For kind 5 the start point is taken from the target, and fromX and fromY are ignored.
    if (kind == 5) {
      this.startX = target.x;
      this.startY = target.y;
      // the missile drops from 200 pixels above the target
      target.x = (short)this.startX;
      target.y = (short)(this.startY - 200);
      this.target = target;
      this.sprite.init(kind, this.startX, this.startY, target.facing, target);
      // centerX and centerY are still 0 here, so this is the angle of the start point seen from
      // the origin, with y negated so that up counts as positive.
      int angle = MathUtil.angle(this.startX - this.centerX, -(this.startY - this.centerY));
      this.sprite.setAngle(MathUtil.normalize(angle - 45));
    } else {
      this.sprite.init(kind, fromX, fromY, source.facing, target);
      int angle = MathUtil.angle(fromX - this.centerX, -(fromY - this.centerY));
      // Other kinds subtract 180 instead of 45, and the result goes through normalize before it is
      // applied.
      this.sprite.setAngle(MathUtil.normalize(angle - 180));
    }

    this.labels = new String[2];
  }

  public final void paint(Graphics graphics) {
    int i;
    if (this.kind == 4) {
      for(i = 0; i < this.trail.size(); ++i) {
        Slot slot = (Slot)this.trail.elementAt(i);
        // The kind 4 strip is read backwards by age: age 0 draws row 17*11=187, and age 17 draws
        // row 0. A puff is dropped once it reaches age 18.
        GameAssets.drawTileRegion(graphics, 29, 0, (17 - slot.age) * 11, 11, 11, slot.x, slot.y, 3);
        ++slot.age;
        if (slot.age >= 18) {
          this.trail.removeElement(slot);
        }
      }
    } else {
      for(i = 0; i < this.trail.size(); ++i) {
        Slot slot = (Slot)this.trail.elementAt(i);
        // Other kinds read the strip forwards: age 0 draws row 0 and age 9 draws row 90. A puff is
        // dropped at age 10.
        GameAssets.drawTileRegion(graphics, 8, 0, slot.age * 10, 10, 10, slot.x, slot.y, 3);
        ++slot.age;
        if (slot.age >= 10) {
          this.trail.removeElement(slot);
        }
      }
    }

    // The missile itself is drawn only while it is in flight and an extra image exists for its
    // kind.
    if (GameAssets.getExtraImage(this.kind) != null && !this.sprite.arrived) {
      Image image;
      if (this.kind == 5) {
        // Kind 5 uses the kind 3 image rather than its own. It draws a copy at head and tail, plus
        // left and right when dual is set.
        if ((image = GameAssets.getExtraImage(3)) != null) {
          // Frames are 24-pixel squares stacked vertically, so frame 2 starts at y 48. Anchor 3 is
          // HCENTER|VCENTER, which centres each copy on its point.
          graphics.drawRegion(image, 0, this.sprite.frame * 24, 24, 24, this.sprite.transform, this.headX, this.headY, 3);
          graphics.drawRegion(image, 0, this.sprite.frame * 24, 24, 24, this.sprite.transform, this.tailX, this.tailY, 3);
          if (this.dual) {
            graphics.drawRegion(image, 0, this.sprite.frame * 24, 24, 24, this.sprite.transform, this.leftX, this.leftY, 3);
            graphics.drawRegion(image, 0, this.sprite.frame * 24, 24, 24, this.sprite.transform, this.rightX, this.rightY, 3);
          }
        }
      } else if ((image = GameAssets.getExtraImage(this.kind)) != null) {
        graphics.drawRegion(image, 0, this.sprite.frame * 24, 24, 24, this.sprite.transform, this.headX, this.headY, 3);
        graphics.drawRegion(image, 0, this.sprite.frame * 24, 24, 24, this.sprite.transform, this.tailX, this.tailY, 3);
      }
    }
  }

  public final void update() {
    if (this.sprite != null) {
      this.sprite.update();
      if (this.sprite.arrived) {
        if (this.kind != 5) {
          // Kinds other than 5 leave an impact effect where the missile stopped: effect 30 for
          // kind 4 and 28 for the rest.
          EffectList.addToFront(this.sprite.x, this.sprite.y, this.kind == 4 ? 30 : 28);
        }

        EffectList.backLayer.removeElement(this);
        this.target.onFinish();
        if (this.labels[0] != null) {
          // Each non-null label adds a slot entry 15 pixels above the missile's last centre. Label
          // 0 passes 1 and label 1 passes 2.
          GameCanvas.playScreen.addSlotEntry(this.labels[0], 0, this.centerX, this.centerY - 15, 1, -2);
        }

        if (this.labels[1] != null) {
          GameCanvas.playScreen.addSlotEntry(this.labels[1], 0, this.centerX, this.centerY - 15, 2, -2);
        }
      } else {
        this.centerX = this.sprite.x;
        this.centerY = this.sprite.y;
        int angle;
        // angle points from the current centre back to the previous position. Adding 90 and
        // subtracting 90 give the two sides perpendicular to the flight path.
        int dir = MathUtil.normalize((angle = MathUtil.angle(this.startX - this.centerX, -(this.startY - this.centerY))) + 90);
        // The offset is speed times the cosine, shifted right by 10, so the trig values are
        // treated as fixed point with 1024 as one. For example, speed 7 at cosine 1024 gives dx 7.
        // dy is negated because screen y grows downward.
        int dx = this.speed * MathUtil.cos(dir) >> 10;
        int dy = -(this.speed * MathUtil.sin(dir)) >> 10;
        this.headX = this.centerX + dx;
        this.headY = this.centerY + dy;
        dir = MathUtil.normalize(angle - 90);
        dx = this.speed * MathUtil.cos(dir) >> 10;
        dy = -(this.speed * MathUtil.sin(dir)) >> 10;
        this.tailX = this.centerX + dx;
        this.tailY = this.centerY + dy;
        if (this.kind == 5 && this.dual) {
          // The dual points sit at 135 degrees to either side and are then moved 10 pixels right
          // and 10 pixels up.
          dir = MathUtil.normalize(angle + 135);
          dx = this.speed * MathUtil.cos(dir) >> 10;
          dy = -(this.speed * MathUtil.sin(dir)) >> 10;
          this.leftX = this.centerX + dx + 10;
          this.leftY = this.centerY + dy - 10;
          dir = MathUtil.normalize(angle - 135);
          dx = this.speed * MathUtil.cos(dir) >> 10;
          dy = -(this.speed * MathUtil.sin(dir)) >> 10;
          this.rightX = this.centerX + dx + 10;
          this.rightY = this.centerY + dy - 10;
        }

        // oscillate the side offset between the two trails
        this.speed += this.direction * 3;
        // Speed starts at 7 with direction -1, so it steps 7, 4, 1, -2, -5, -8, -11, then flips
        // and climbs back up to 10. A negative speed swaps the head and tail sides, which makes
        // the trails cross.
        if (MathUtil.abs(this.speed) > 9) {
          this.direction = -this.direction;
        }

        // Each new puff starts at age 0; paint ages it and removes it.
        Slot headSlot = new Slot(this.headX, this.headY, 0);
        this.trail.addElement(headSlot);
        Slot tailSlot = new Slot(this.tailX, this.tailY, 0);
        this.trail.addElement(tailSlot);
        if (this.kind == 5 && this.dual) {
          Slot leftSlot = new Slot(this.leftX, this.leftY, 0);
          this.trail.addElement(leftSlot);
          Slot rightSlot = new Slot(this.rightX, this.rightY, 0);
          this.trail.addElement(rightSlot);
        }

        // The current centre becomes the previous point that the next update uses for its angle.
        this.startX = this.centerX;
        this.startY = this.centerY;
      }
    }

  }
    /**
     * Position and kind are read by paint and update; centerX and centerY follow the missile while
     * it flies.
     */
    public int centerX;
    public int centerY;
    public boolean flipped;
    public int kind;
}
